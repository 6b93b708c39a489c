package ir.tapsell.mediation.billboard.internal

/**
 * Runs the callback only when the received string equals tag exactly; any other value is ignored.
 */
internal class StringMatchCallback(val tag: String, val callback: () -> Unit) : (String) -> Unit {
    override fun invoke(emittedTag: String) {
        if (emittedTag == tag) {
            callback()
        }
    }
}
