package ir.tapsell.mediation.billboard.internal

/**
 * Calls callback only when the received string equals tag exactly.
 */
internal class StringMatchFailureAction(val tag: String, val callback: () -> Unit) : (String) -> Unit {
    override fun invoke(emittedTag: String) {
        if (emittedTag == tag) {
            callback()
        }
    }
}
