package ir.tapsell.mediation.billboard.internal

/**
 * Contract for any object that has a name identifier.
 */
interface Named {
    /** Returns the name identifier for this object. */
    val name: String
}
