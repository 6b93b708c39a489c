package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.report.ReportManager

/**
 * Serves the ad requests: once the SDK is ready, hands each request its zone's waterfall to walk,
 * with the adapters, the filled-ad cache and the reports the walk needs.
 */
class RequestCourier internal constructor(
    private val waterfallProvider: WaterfallProvider,
    internal val fills: AdFillCache,
    internal val adapterRegistry: AdapterProvider,
    internal val clock: ClockCourier,
    private val readiness: RequestReadiness,
    internal val reportManager: ReportManager,
) {
    /**
     * Nothing runs until readiness passes; a request made earlier is held, not dropped.
     */
    internal fun request(zoneId: String, callback: RequestCallback) = readiness.waitUntilReady {
        // The first ad id names the waterfall request. The callback is moved to the CPU executor,
        // so the walk starts there whatever thread delivered the waterfall.
        waterfallProvider.waterfall(zoneId, callback.ids.first()) { cpuExecutor { callback(it) } }
    }
}
