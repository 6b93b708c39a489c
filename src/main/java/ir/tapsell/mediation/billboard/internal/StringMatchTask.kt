package ir.tapsell.mediation.billboard.internal

/**
 * Calls registerTask only for an exact match with tag; other strings do nothing.
 */
internal class StringMatchTask(val tag: String, val registerTask: () -> Unit) : (String) -> Unit {
    override fun invoke(emittedTag: String) {
        if (emittedTag == tag) {
            registerTask()
        }
    }
}
