/*
 * Schedules an ad's timed draws and keeps them in line with the ad's lifecycle. Exact and
 * element-relative triggers both end in scheduleAfter, which stores a ScheduledTask in
 * NotifierRegistry under a fresh id and has its executor act on that id after the delay.
 * Video-relative triggers are handed to a TriggerTimeDispatcher for the video element. A page
 * pause clears the ad's pending tasks and keeps each one's remaining time, a resume reschedules
 * them, and destroy drops everything kept for the ad; the per-ad task ids are held in
 * notifierRegistry.notifiersByName.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.element.ElementStateStore
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.EventSink
import ir.tapsell.mediation.billboard.internal.NotifierRegistry
import ir.tapsell.mediation.billboard.internal.PausedTask
import ir.tapsell.mediation.billboard.internal.PostRemoveTaskAction
import ir.tapsell.mediation.billboard.internal.ScheduledTask
import ir.tapsell.mediation.billboard.internal.StringMatchTimingAction
import ir.tapsell.mediation.billboard.internal.TriggerTimeDispatcher
import ir.tapsell.mediation.billboard.internal.VideoPlaybackNotifier
import ir.tapsell.mediation.billboard.internal.addToList
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.utils.common.fetchOrCreate
import java.util.UUID

/**
 * Runs an ad's draws on the main thread at their trigger times: a time after they are scheduled,
 * a point of a video element's playback, or a time after an element appeared. Timed draws wait
 * while the ad's page is paused, and those of a destroyed ad are dropped.
 */
internal class DrawTimer(
    private val adStateNotifier: AdStateNotifier,
    private val elementStateStore: ElementStateStore,
    private val videoPlaybackNotifier: VideoPlaybackNotifier,
    private val notifierRegistry: NotifierRegistry,
) {
    /**
     * Tasks taken off the executor by a page pause, grouped by ad id, each with the time it still
     * had left.
     */
    private val pausedTasks = LinkedHashMap<String, MutableList<PausedTask>>()
    /**
     * Ads whose pause and resume handlers are already registered.
     */
    private val watchedAds = mutableSetOf<String>()

    init {
        // Pending tasks are cleared first, so no draw of a destroyed ad can fire; the loop
        // iterates a copy of the id list rather than the live one.
        adStateNotifier.onDestroy { adId ->
            taskIds(adId).toList().forEach { notifierRegistry.clearDelayedNotification(it) }
            notifierRegistry.notifiersByName.remove(adId)
            pausedTasks.remove(adId)
            // Forgetting the ad lets a later ad with the same id register its pause and resume
            // handlers again.
            watchedAds.remove(adId)
        }
    }

    /**
     * Runs [runnable] at [triggerTime] for the ad [adId]; [eventSink] names what it draws.
     */
    fun schedule(triggerTime: TriggerTime, adId: String, eventSink: EventSink, runnable: Runnable) {
        // Exact waits a fixed delay; ElementRelative waits until the tagged element's relay fires
        // and only then starts its delay; VideoRelative is tied to a playback position.
        when (triggerTime) {
            is TriggerTime.Exact -> scheduleAfter(triggerTime.time, adId, runnable)
            is TriggerTime.ElementRelative -> elementStateStore.animationRelays.fetchOrCreate(adId)
                .justDo(StringMatchTimingAction(triggerTime.tag, TimingTask { scheduleAfter(triggerTime.delay, adId, runnable) }))
            is TriggerTime.VideoRelative -> uiExecutor {
                // The lookup runs on the UI executor; if the ad has no video element with the tag,
                // only an error is logged and the draw never runs.
                videoPlaybackNotifier.elements[adId]?.firstOrNull { it.tag == triggerTime.tag }
                    ?.let { TriggerTimeDispatcher(triggerTime.position, it, { runnable.run() }).invoke() }
                    ?: Tlog.error(LogTag.T_BILLBOARD, LogTag.T_TRIGGER, "No video element for a trigger time", "Tag" to triggerTime.tag)
            }
        }
    }

    /**
     * Every call creates a new UUID, so several draws of one ad can be pending at once and can be
     * paused or cleared individually.
     */
    private fun scheduleAfter(delay: Time, adId: String, runnable: Runnable) {
        val taskId = UUID.randomUUID().toString()
        // Set.add returns true only the first time an ad is seen, so the pause and resume handlers
        // are attached once per ad.
        if (watchedAds.add(adId)) {
            adStateNotifier.onPagePause(adId) { pause(adId) }
            adStateNotifier.onPageResume(adId) { resume(adId) }
        }
        taskIds(adId).add(taskId)
        // The absolute trigger time is stored so that a pause can work out how much of the delay
        // is left.
        notifierRegistry.pendingNotifiers[taskId] = ScheduledTask(runnable, now() + delay, delay)
        // The scheduled action receives only the registry and the task id, which point to the
        // entry stored just above.
        notifierRegistry.executor.schedule(delay, PostRemoveTaskAction(notifierRegistry, taskId))
    }

    /**
     * Only tasks that clearDelayedNotification still returns are kept, so ones already run are
     * skipped.
     */
    private fun pause(adId: String) {
        taskIds(adId).forEach { taskId ->
            notifierRegistry.clearDelayedNotification(taskId)?.let {
                // For example, a 5 s draw scheduled at 0 s and paused at 2 s keeps 3 s; an overdue
                // task is clamped to 0 and runs as soon as the page resumes.
                val remained = it.triggerTime - now()
                pausedTasks.addToList(adId, PausedTask(it.todo, if (remained > millis(0)) remained else millis(0)))
            }
        }
        // The old ids are dropped because resume schedules the kept tasks under new ids.
        taskIds(adId).clear()
    }

    /**
     * The kept list is removed before rescheduling, so a second resume with no pause in between
     * schedules nothing.
     */
    private fun resume(adId: String) = pausedTasks.remove(adId)?.forEach { scheduleAfter(it.remainedTime, adId, it.todo) }

    /**
     * Creates the ad's empty id list on first use, so pausing an ad with no tasks does nothing.
     */
    private fun taskIds(adId: String): MutableList<String> =
        notifierRegistry.notifiersByName.getOrPut(adId) { mutableListOf() }
}

/**
 * A timed draw started once its element appeared.
 */
internal class TimingTask(private val todo: () -> Unit) : () -> Unit {
    /**
     * Only runs the wrapped call, which starts the draw's delay once the element's relay fires.
     */
    override fun invoke() = todo()
}
