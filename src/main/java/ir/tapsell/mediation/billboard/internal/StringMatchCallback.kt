package ir.tapsell.mediation.billboard.internal

/**
 * Runs the callback only when the received string equals s exactly; any other value is ignored.
 */
internal class StringMatchCallback(val s: String, val callback: () -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it == s) {
            callback()
        }
    }
}
