/*
 * Runs the show of a filled ad as a task. invoke gets the mediator component, takes the ad from
 * the show manager by id, finds Unity's current activity and the adapter for the fill's network
 * and type, then calls the subtype's show. Each subtype casts the adapter to its type's adapter
 * interface and passes that type's AdOptions. The banner subtype also adds a container view on the
 * UI thread. A missing activity or a thrown exception goes to the UnityShowListener, which logs it
 * and reports Impression.Failed.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.ad.views.banner.BannerPosition
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import ir.tapsell.mediation.adnetwork.adapter.AppOpenAdapter
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.report.Report

/**
 * Shows a filled ad in Unity's current activity through the adapter that filled it; an ad that
 * cannot be shown fails through the listener.
 */
internal abstract class ShowAdTask(protected val adId: String) : () -> Unit {
    abstract fun show(manager: AdShowManager, adapter: Adapter, activity: Activity, listener: UnityShowListener)

    override fun invoke() {
        // With no component there is no listener yet, so the task just returns.
        val component = MediatorLocator.getComponent("Unable to show ad.") ?: return
        val manager = component.showCourier().manager
        val listener = UnityShowListener(component, adId, manager.reportManager)
        // A null fill info ends the task here without calling the listener from this method.
        val fillInfo = manager.takeAdForShow(adId, listener) ?: return
        // The listener receives the missing activity as a failure, so it is both logged and
        // reported.
        val activity = component.unityGateway().currentActivity() ?: return listener.onAdFailed("No activity to show the ad in.")
        try {
            // Initial is reported only if show returns without throwing. For banners, that means
            // once the UI block has been posted, not once it has run.
            show(manager, manager.adapterFor(fillInfo.network, fillInfo.type), activity, listener)
            manager.reportManager.report(Report.Impression.Initial(adId))
        } catch (e: Exception) {
            // This catches the ClassCastException when the adapter lacks the expected interface.
            // It also catches a TapsellException for a bad banner position and anything that
            // adapterFor or show throws. A null message falls back to toString().
            listener.onAdFailed(e.message ?: e.toString())
        }
    }
}

internal class ShowRewardedAdTask(adId: String) : ShowAdTask(adId) {
    override fun show(manager: AdShowManager, adapter: Adapter, activity: Activity, listener: UnityShowListener) =
        (adapter as RewardedAdapter).showAd(adId, AdOptions.Rewarded, activity, listener)
}

internal class ShowInterstitialAdTask(adId: String) : ShowAdTask(adId) {
    override fun show(manager: AdShowManager, adapter: Adapter, activity: Activity, listener: UnityShowListener) =
        (adapter as InterstitialAdapter).showAd(adId, AdOptions.Interstitial, activity, listener)
}

internal class ShowAppOpenAdTask(adId: String) : ShowAdTask(adId) {
    override fun show(manager: AdShowManager, adapter: Adapter, activity: Activity, listener: UnityShowListener) =
        (adapter as AppOpenAdapter).showAd(adId, AdOptions.AppOpen, activity, listener)
}

internal class ShowNativeAdTask(adId: String) : ShowAdTask(adId) {
    /**
     * The native layout is inflated afresh on every show and handed to the adapter to fill.
     */
    override fun show(manager: AdShowManager, adapter: Adapter, activity: Activity, listener: UnityShowListener) =
        (adapter as NativeAdapter).showAd(adId, manager.nativeLayoutInflater.inflate(), AdOptions.Native(), activity, listener)
}

/**
 * Places a banner container in the activity at [position] (a [BannerPosition] code) and shows
 * the banner in it.
 */
internal class ShowBannerAdTask(private val position: Int, adId: String) : ShowAdTask(adId) {
    override fun show(manager: AdShowManager, adapter: Adapter, activity: Activity, listener: UnityShowListener) {
        // position is used as an ordinal index into BannerPosition.values(). For example, -1 or a
        // value past the last constant gives null and throws, and invoke's catch turns that into a
        // failure before anything reaches the UI thread.
        val gravity = BannerPosition.values().getOrNull(position)?.gravity
            ?: throw TapsellException("Invalid banner position: $position")
        // This block runs later, outside invoke's try. It therefore needs its own catch to route
        // view or cast errors to the listener.
        uiExecutor {
            try {
                val container = BannerContainer(activity)
                // addContentView lays the container over the activity's existing content. It uses
                // wrap-content size and the position's gravity.
                activity.addContentView(container, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity))
                (adapter as BannerAdapter).showAd(adId, container, AdOptions.Banner, activity, listener)
            } catch (e: Exception) {
                listener.onAdFailed(e.message ?: e.toString())
            }
        }
    }
}
