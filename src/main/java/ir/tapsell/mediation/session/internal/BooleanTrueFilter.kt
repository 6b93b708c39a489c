package ir.tapsell.mediation.session.internal

/**
 * Lets only true through.
 */
internal object BooleanTrueFilter : (Boolean) -> Boolean {
    /**
     * The value is its own verdict: false is dropped and true passes.
     */
    override fun invoke(value: Boolean) = value
}
