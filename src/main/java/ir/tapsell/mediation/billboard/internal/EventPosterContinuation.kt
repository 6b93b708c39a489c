package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.EventPosterTask

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Hand-written coroutine state for EventPosterTask.perform, which reads label and result to
 * resume.
 */
internal class EventPosterContinuation(
        private val task: EventPosterTask,
        completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit tells perform it is resuming rather than starting a new call.
        this.label = this.label or Int.MIN_VALUE
        return task.perform(this)
    }
}
