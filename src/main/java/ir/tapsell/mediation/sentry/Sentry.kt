package ir.tapsell.mediation.sentry

import ir.tapsell.mediation.sentry.data.SentryDataProvider
import ir.tapsell.mediation.sentry.internal.ReportDataCollector

/**
 * The error-report module as other modules see it: they register the data each periodic report
 * carries.
 */
class Sentry(private val reportDataCollector: ReportDataCollector) {
    fun registerDataProvider(provider: SentryDataProvider) {
        // The list is not synchronized, so registrations must not race each other.
        reportDataCollector.providers.add(provider)
    }
}
