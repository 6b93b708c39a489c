package ir.tapsell.mediation.internal

import ir.tapsell.mediation.report.ReportManager
import ir.tapsell.mediation.sentry.Sentry

/**
 * The mediator's part of the periodic error report: the installed networks, the reports waiting
 * to be posted and the proxies.
 */
class SentryDataProvider internal constructor(
    val sentry: Sentry,
    private val reportManager: ReportManager,
    private val proxyManager: ProxyManager,
) : ir.tapsell.mediation.sentry.data.SentryDataProvider {
    /**
     * Built fresh on each call, so the report shows the pending reports and proxies as they are at
     * that moment. With no proxies, the entry is an empty string.
     */
    override fun provideData(): Map<String, Any?> = mapOf(
        "Installed AdNetworks" to AdNetworkDescriptors.activeNetworks.joinToString(),
        "Pending Reports" to reportManager.pendingReports,
        "Proxies" to proxyManager.proxies.joinToString { "${it.host}:${it.port}" },
    )
}
