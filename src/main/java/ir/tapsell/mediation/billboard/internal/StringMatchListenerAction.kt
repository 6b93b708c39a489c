package ir.tapsell.mediation.billboard.internal

/**
 * Notifies listener only for a string equal to s; others are dropped.
 */
internal class StringMatchListenerAction(val s: String, val listener: () -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it == s) {
            listener()
        }
    }
}
