package ir.tapsell.mediation.billboard.internal

/**
 * Runs runnable only when the incoming string equals tag; no partial matching.
 */
internal class StringMatchRunnable(val tag: String, val runnable: () -> Unit) : (String) -> Unit {
    override fun invoke(emittedTag: String) {
        if (emittedTag == tag) {
            runnable()
        }
    }
}
