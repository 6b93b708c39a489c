package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.tapsell.internal.TapsellException
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.log.Tlog
import ir.tapsell.internal.platform
import ir.tapsell.internal.task.OneTimeTaskOptions
import ir.tapsell.internal.task.TapsellTask
import ir.tapsell.internal.task.TaskResult
import ir.tapsell.mediation.billboard.BatchCompletionMarker
import ir.tapsell.mediation.billboard.BillboardComponent
import ir.tapsell.mediation.billboard.EventBatchUploader
import ir.tapsell.mediation.billboard.FailureCallback
import ir.tapsell.mediation.billboard.SuccessResponseHandler
import ir.tapsell.mediation.billboard.TaskResultCallback
import ir.tapsell.mediation.billboard.ad.event.EventBatchSuccessCallback
import ir.tapsell.utils.MultiStepActionStateHolder
import ir.tapsell.utils.common.callBy
import ir.tapsell.utils.common.seconds

/**
 * WorkManager task that uploads the billboard event handler's queued events in chunks and reports
 * one result for the whole run once every chunk has finished.
 */
internal class EventPosterTask(
    context: Context,
    workerParameters: WorkerParameters,
) : TapsellTask("BillboardEventPoster", context, workerParameters) {

    /**
     * One-time schedule options; retryCount is used directly as the maximum number of attempts.
     */
    data class Options(
        val retryCount: Int
    ) : OneTimeTaskOptions() {
        override fun task() = EventPosterTask::class

        override fun networkType() = NetworkType.CONNECTED

        override fun maxAttemptsCount(): Int = retryCount

        override fun backoffPolicy() = BackoffPolicy.EXPONENTIAL

        /**
         * Exponential backoff starting at 30 seconds between retries.
         */
        override fun backoffDelay() = 30L.seconds

        override fun taskId() = ID

        /**
         * KEEP with a fixed ID means a new request is dropped while one with this ID is still
         * pending, so only one poster is queued at a time.
         */
        override fun existingWorkPolicy() = ExistingWorkPolicy.KEEP

    }

    override fun perform(result: TaskResult) {
        // A missing billboard component throws instead of reporting success, so the run never
        // reports success without sending anything.
        val eventHandler = TapsellInternals.getComponent<BillboardComponent>()?.eventHandler()
            ?: throw TapsellException("Error trying to retrieve billboard instance in event poster task")

        // With no queued events the task succeeds at once and no request is made.
        if(eventHandler.events.isNotEmpty()) {
            val events = eventHandler.events

            // Chunk size comes from config and defaults to 300; for example, 650 events give
            // chunks of 300, 300 and 50.
            val eventsChunk = events.chunked(
                eventHandler.config.getInteger(
                    "billboardEventRequestChunkCount",
                    300
                )
            )

            // One step per chunk, keyed by chunk index; the task result is delivered through
            // TaskResultCallback only after all steps complete.
            val stateHolder = MultiStepActionStateHolder(eventsChunk.size)

            // The waiter is registered before any request starts, so a chunk that completes early
            // is not missed.
            stateHolder.wait(TaskResultCallback(result))

            eventsChunk.forEachIndexed { i, eventChunk ->
                val uploader = EventBatchUploader(
                    handler = eventHandler,
                    events = eventChunk,
                    stateHolder = stateHolder,
                    key = i
                )

                // Failure marks the same index complete, so one failing chunk does not leave the
                // holder waiting.
                val failureCallback = BatchCompletionMarker(
                    stateHolder = stateHolder,
                    key = i
                )

                val eventCountByKind = eventChunk.groupBy { it.kind }.mapValues { it.value.size }

                Tlog.debug(
                    "Billboard",
                    "Event",
                    "Sending events",
                    "Count" to eventCountByKind,
                    "Events" to eventChunk,
                    "Size" to eventHandler.eventAdapter.toJson(eventChunk).length
                )

                // Each chunk is posted separately; its callbacks finish this chunk's step in the state holder.
                val eventSender = eventHandler.eventSender
                val onSuccess = EventBatchSuccessCallback(eventChunk, uploader)
                val onFailure = FailureCallback(failureCallback)
                eventSender.api.postEvents(
                    eventSender.userIdProvider.userId,
                    platform().name,
                    "1.0.2-beta08",
                    "100000258",
                    eventChunk
                ).callBy(SuccessResponseHandler(onSuccess), onFailure)
            }
        } else {
            result.success()
        }
    }

    companion object {

        private const val ID = "tapsell_billboard_event_poster_task"

    }
}
