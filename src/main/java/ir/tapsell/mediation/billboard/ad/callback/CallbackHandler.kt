/*
 * Turns an ad's declared callbacks into event subscriptions and scheduled tasks. dispatch walks
 * the ad's callbacks and, by callback subclass, attaches a tag-matching handler to the matching
 * per-ad relay in the element state store. Custom callbacks are instead registered with the draw
 * timer at their trigger time. Each dispatch object is given this handler together with the ad and
 * the callback. scheduleCallback, also reached through notifyCallback, turns one callback into a
 * scheduler task that carries its URL and report values.
 */
package ir.tapsell.mediation.billboard.ad.callback

import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.draw.AbstractOnboardAdsHolder
import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimer
import ir.tapsell.mediation.billboard.ad.element.ElementStateStore
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.CallbackCallerTaskOptions
import ir.tapsell.mediation.billboard.internal.CallbackRunnable
import ir.tapsell.mediation.billboard.internal.ClickCallbackDispatch
import ir.tapsell.mediation.billboard.internal.ClosureCallbackDispatch
import ir.tapsell.mediation.billboard.internal.DefaultEventSink
import ir.tapsell.mediation.billboard.internal.FailureCallbackDispatch
import ir.tapsell.mediation.billboard.internal.ImpressionCallbackDispatch
import ir.tapsell.mediation.billboard.internal.StringMatchEventAction
import ir.tapsell.mediation.billboard.internal.StringMatchFailureAction
import ir.tapsell.mediation.billboard.internal.StringMatchRunnable
import ir.tapsell.mediation.billboard.internal.StringMatchTask
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.internal.task.taskDataOf
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.utils.common.fetchOrCreate

/**
 * Groups the collaborators that dispatch and scheduleCallback rely on; scheduleCallback reads
 * taskScheduler through the instance it is given.
 */
internal class CallbackHandler(
    val adStateNotifier: AdStateNotifier,
    val elementStateNotifier: ElementStateStore,
    val onboardAdsHolder: AbstractOnboardAdsHolder,
    val triggerResolver: DrawTimer,
    val taskScheduler: TaskScheduler
) {
    /**
     * Subscribes each callback of the ad to the element event it listens to;
     * custom callbacks are bound to their trigger time instead.
     */
    fun dispatch(ad: Ad) {
        // Each callback is subscribed on its own, so an ad with an empty callbacks list subscribes
        // nothing and one with two click callbacks adds two matchers to the same relay.
        for (callback in ad.callbacks) {
            when (callback) {
                is Callback.Click -> {
                    // Relays are looked up by ad id, so a subscription only sees events of this
                    // ad; the callback's tag is paired with the dispatch that acts when that tag
                    // matches.
                    elementStateNotifier.clickRelays.fetchOrCreate(ad.id).justDo(
                        StringMatchTask(
                            callback.tag,
                            ClickCallbackDispatch(this, ad, callback)
                        )
                    )
                }

                is Callback.Closure -> {
                    // Closure callbacks listen on the ad's state relay, not on a relay of their
                    // own.
                    elementStateNotifier.stateRelays.fetchOrCreate(ad.id).justDo(
                        StringMatchRunnable(
                            callback.tag,
                            ClosureCallbackDispatch(this, ad, callback)
                        )
                    )
                }

                is Callback.Failure -> {
                    // Failure callbacks listen on the failure relay with the same
                    // tag-plus-dispatch pairing.
                    elementStateNotifier.failureRelays.fetchOrCreate(ad.id).justDo(
                        StringMatchFailureAction(
                            callback.tag,
                            FailureCallbackDispatch(this, ad, callback)
                        )
                    )
                }

                is Callback.Impression -> {
                    // Impression callbacks listen on the animation relay.
                    elementStateNotifier.animationRelays.fetchOrCreate(ad.id).justDo(
                        StringMatchEventAction(
                            callback.tag,
                            ImpressionCallbackDispatch(
                                this, ad, callback
                            )
                        )
                    )
                }

                is Callback.Custom -> {
                    // Custom callbacks do not wait for an element event; the timer receives the
                    // trigger time and ad id, and when it fires, the runnable only hands
                    // CallbackRunnable to cpuExecutor instead of running it inline.
                    triggerResolver.schedule(
                        triggerTime = callback.triggerTime,
                        adId = ad.id,
                        eventSink = DefaultEventSink.INSTANCE,
                        runnable = Runnable {
                            cpuExecutor(
                                CallbackRunnable(this, ad, callback)
                            )
                        })
                }
            }
        }
    }

    /**
     * Schedules the call of an ad's callback URL.
     */
    fun notifyCallback(adId: String, callback: Callback) = scheduleCallback(this, adId, callback)

    companion object {
        fun scheduleCallback(
            callbackHandler: CallbackHandler,
            adId: String,
            callback: Callback
        ) {
            // The task id joins ad id and tag with '~', so ad "a1" with tag "click" gives
            // "a1~click"; within one ad, callbacks are told apart only by tag, and the data map
            // passes URL and both report values under fixed keys.
            callbackHandler.taskScheduler.scheduleTask(
                taskOptions = CallbackCallerTaskOptions(callback.taskOptions),
                taskId = "$adId~${callback.tag}",
                taskData = taskDataOf(
                    "input-data-ad-id" to adId,
                    "input-data-tag" to callback.tag,
                    "input-data-url" to callback.url,
                    "input-data-failure-report" to callback.failureReport,
                    "input-data-success-report" to callback.successReport
                )
            )
        }
    }
}
