/*
 * Builds one report from every data provider, tags it with a stored report counter and sends it
 * through NetworkCourier. The counter moves forward only after a successful send. Dependencies
 * come from the Sentry component through inject, which has to run before any lateinit field is
 * read.
 */
package ir.tapsell.mediation.sentry.tasks

import android.content.Context

import androidx.work.WorkerParameters

import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.sentry.internal.ReportDataCollector
import ir.tapsell.mediation.sentry.internal.NetworkCourier
import javax.inject.Inject

/**
 * Sends one INFO-level "Sentry Report" built from every registered data provider's data.
 */
internal class SentryReportTask(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineTapsellTask("SentryReportTask", context, workerParameters) {

    @Inject
    lateinit var networkCourier: NetworkCourier

    @Inject
    lateinit var reportDataCollector: ReportDataCollector

    @Inject
    lateinit var storage: TapsellStorage

    override suspend fun perform(): TaskResult {
        val component =
            TapsellInternals.getComponent(SentryComponent::class.java) ?: throw ComponentNotAvailableException("Sentry")
        component.inject(this)

        // Stored counter, 0 when nothing has been stored yet, so the sent value is the number of
        // earlier successful reports.
        val reportCountStorage = storage.storedInt("sentry-report-count", 0)
        val reportLevel = LogLevel.INFO
        // Provider maps are merged in order, so on a duplicate key the later provider wins. No
        // providers give an empty map, and SentryReportCount then overwrites any provider key of
        // that name.
        val reportData = reportDataCollector
            .providers
            .map { it.provideData() }
            .reduceOrNull { previous, current ->
                previous.toMutableMap().apply { putAll(current) }
            }
            .orEmpty()
            .toMutableMap().apply {
                this["SentryReportCount"] = reportCountStorage.get()
            }

        val callResult = networkCourier.sendLog("Sentry Report", reportLevel, reportData, null)
        return if (callResult.isSuccess) {
            // Example: a stored 2 sends SentryReportCount 2 and then stores 3. A failed send
            // leaves 2, so the retry reports 2 again.
            reportCountStorage.set(reportCountStorage.get().inc())
            TaskResult.Success
        } else {
            TaskResult.Retry
        }
    }

    companion object {
        const val VERSION = 0

    }


}
