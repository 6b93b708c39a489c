package ir.tapsell.mediation.billboard.internal

/**
 * Runs runnable only when the incoming string equals s; no partial matching.
 */
internal class StringMatchRunnable(val s: String, val runnable: () -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it == s) {
            runnable()
        }
    }
}
