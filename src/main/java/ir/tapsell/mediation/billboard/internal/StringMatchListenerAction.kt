package ir.tapsell.mediation.billboard.internal

/**
 * Notifies listener only for a string equal to tag; others are dropped.
 */
internal class StringMatchListenerAction(val tag: String, val listener: () -> Unit) : (String) -> Unit {
    override fun invoke(emittedTag: String) {
        if (emittedTag == tag) {
            listener()
        }
    }
}
