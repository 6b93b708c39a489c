/*
 * Keeps pending URL callback reports in a persisted list and signals on a relay each time one is
 * added. addReport first caps the list, then logs the report as JSON, appends it and emits true.
 * ReportSendScheduler takes such a Boolean signal and schedules the poster task through this
 * manager's taskScheduler.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

internal class CallbackReportManager(
    val taskScheduler: TaskScheduler,
    val networkCourier: BillboardApiClient,
    val billboardConfig: BillboardConfig,
    moshi: TapsellMoshi,
    storage: TapsellStorage
) {
    /**
     * Built lazily, so the adapter is created only when the first report is logged.
     */
    private val adapter = lazy(CallbackReportAdapterProvider(moshi))
    internal val reports = storage.createStoredList(
        "billboard-callback-reports",
        UrlCallbackReport::class.java
    )
    internal val relay = PublishRelay<Boolean>()

    fun addReport(report: UrlCallbackReport) {
        val count = reports.size
        val max = billboardConfig.getInteger("maxStoredCallbackReportsCount", 1500)
        // At the configured maximum (default 1500), the whole list is cleared rather than trimmed.
        // For example, with 1500 stored, the next add leaves exactly one report.
        if (count >= max) {
            Tlog.warn(
                LogTag.T_BILLBOARD,
                LogTag.T_CALLBACK,
                "Too many callback reports are pending. The storage will be wiped out."
            )
            reports.clear()
        }
        Tlog.debug(
            LogTag.T_BILLBOARD, LogTag.T_CALLBACK, "New callback report was provided",
            "Report" to adapter.value.toJson(report)
        )
        reports.add(report)
        // Emitted only after the report is stored, so anything reacting to the signal finds it in
        // the list.
        relay.accept(true)
    }
}
