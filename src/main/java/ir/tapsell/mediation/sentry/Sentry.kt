package ir.tapsell.mediation.sentry

import ir.tapsell.mediation.sentry.data.SentryDataProvider
import ir.tapsell.mediation.sentry.internal.LogQueue

/**
 * The error-report module as other modules see it: they register the data each periodic report
 * carries.
 */
class Sentry(private val logQueue: LogQueue) {
    fun registerDataProvider(provider: SentryDataProvider) {
        logQueue.providers.add(provider)
    }
}
