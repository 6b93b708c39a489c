package ir.tapsell.mediation.billboard.internal

/**
 * Calls registerTask only for an exact match with s; other strings do nothing.
 */
internal class StringMatchTask(val s: String, val registerTask: () -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it == s) {
            registerTask()
        }
    }
}
