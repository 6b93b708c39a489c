/*
 * Background work task that gets its dependencies from the billboard component and then posts
 * stored events. When posting reports failure, it asks the work scheduler to retry the whole run.
 */
package ir.tapsell.mediation.billboard.ad.event

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.billboard.internal.EventPoster
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask

internal class EventPosterTask(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineTapsellTask("BillboardEventPoster", context, workerParameters) {
    lateinit var eventPoster: EventPoster

    override suspend fun perform(): TaskResult {
        // Injection has to run first, because the lateinit eventPoster field is unset until this
        // call fills it.
        TapsellInternals.requireComponent(BillboardComponent::class.java).inject(this)
        // A failed chunk keeps its events stored, and the whole run is retried.
        return if (eventPoster.post()) TaskResult.Success else TaskResult.Retry
    }
}
