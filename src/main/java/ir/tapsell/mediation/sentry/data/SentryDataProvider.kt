package ir.tapsell.mediation.sentry.data

/**
 * Gives data to the periodic report; the maps of all providers are merged into one.
 */
interface SentryDataProvider {
    /**
     * Use keys of your own; all providers' maps are merged into one.
     */
    fun provideData(): Map<String, Any?>
}
