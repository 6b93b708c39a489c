package ir.tapsell.mediation.report

import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.internal.MediatorApiClient
import ir.tapsell.mediation.internal.DeviceTimeProvider
import ir.tapsell.mediation.tasks.ReportPosterTask

/**
 * Keeps the reports in storage until the mediation API has them; the poster task posts them with
 * the device's time and the clock's NTP and trusted times.
 */
class ReportManager internal constructor(
    private val taskScheduler: TaskScheduler,
    private val apiClient: MediatorApiClient,
    private val deviceTimeProvider: DeviceTimeProvider,
    storage: TapsellStorage,
) {
    /**
     * Kept in storage, so reports not yet posted stay in the list until a post succeeds.
     */
    private val reports = storage.createStoredList("tapsell_mediation_reports", Report::class.java)

    val pendingReports: Int get() = reports.size

    fun report(report: Report) {
        reports.add(report)
        schedulePosting()
    }

    /**
     * Has the poster task post the kept reports, if any.
     */
    fun schedulePosting() {
        if (reports.isNotEmpty()) taskScheduler.scheduleTask(ReportPosterTask.Options)
    }

    /**
     * Posts the kept reports, one post at a time; the posted ones leave storage, and all stay when
     * the post fails.
     */
    @Synchronized
    internal fun postReports(): Boolean {
        // A copy is posted, so reports added during the post are not removed and go out with the
        // next post.
        val posted = synchronized(reports) { reports.toList() }
        // Nothing kept counts as success.
        if (posted.isEmpty()) return true
        val time = deviceTimeProvider.currentTimeInfo()
        val response = runCatching {
            apiClient.api.sendReport(
                time = now(),
                ntpTime = time.ntpTime,
                trustedTime = time.trustedTime,
                timezone = time.timezone,
                autoTimezone = time.autoTimeZone,
                autoTime = time.autoTime,
                reports = posted,
            ).execute()
        }.getOrNull()
        // On an exception or a failed status nothing is removed, so the same reports are sent
        // again on the next post.
        if (response?.isSuccessful != true) return false
        reports.removeAll(posted)
        return true
    }
}
