package ir.tapsell.mediation.billboard.internal

/**
 * Calls callback only when the received string equals s exactly.
 */
internal class StringMatchFailureAction(val s: String, val callback: () -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it == s) {
            callback()
        }
    }
}
