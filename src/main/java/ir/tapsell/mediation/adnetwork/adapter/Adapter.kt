/*
 * Declares the contracts the mediator drives for each ad type, and each subclass fixes its own
 * type. An adapter loads through requestNewAd, which answers per mediation request id on an
 * AdNetworkRequestListener, and later shows by that id with a listener for the same type. The
 * Activity may be null while loading but is required for every show.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.AdOptions

/**
 * Loads and shows one type of ad of a network. An ad is shown under the mediation request id it
 * was loaded for.
 */
abstract class Adapter {
    /**
     * The ad type an adapter serves; every subclass below sets it to the matching AdType constant.
     */
    abstract val type: AdType
}

abstract class RewardedAdapter : Adapter() {
    override val type = AdType.REWARDED
    abstract fun requestNewAd(request: AdapterRequest.Rewarded, activity: Activity?, listener: AdNetworkRequestListener)
    abstract fun showAd(id: String, options: AdOptions.Rewarded?, activity: Activity, listener: AdapterAdStateListener.Rewarded)
}

abstract class InterstitialAdapter : Adapter() {
    override val type = AdType.INTERSTITIAL
    abstract fun requestNewAd(request: AdapterRequest.Interstitial, activity: Activity?, listener: AdNetworkRequestListener)
    abstract fun showAd(id: String, options: AdOptions.Interstitial?, activity: Activity, listener: AdapterAdStateListener.Interstitial)
}

abstract class AppOpenAdapter : Adapter() {
    override val type = AdType.APP_OPEN
    abstract fun requestNewAd(request: AdapterRequest.AppOpen, activity: Activity?, listener: AdNetworkRequestListener)
    /**
     * Of all the show methods, only app-open takes non-null options, so a caller must always
     * supply them.
     */
    abstract fun showAd(id: String, options: AdOptions.AppOpen, activity: Activity, listener: AdapterAdStateListener.AppOpen)
}

abstract class BannerAdapter : Adapter() {
    override val type = AdType.BANNER
    abstract fun requestNewAd(request: AdapterRequest.Banner, activity: Activity?, listener: AdNetworkRequestListener)
    /**
     * A banner is drawn into a BannerContainer supplied by the caller, not one the adapter
     * creates.
     */
    abstract fun showAd(id: String, container: BannerContainer, options: AdOptions.Banner?, activity: Activity, listener: AdapterAdStateListener.Banner)
    /**
     * Banner and native ads have an explicit destroy call keyed by the id they were shown under;
     * the full-screen types declare none here.
     */
    abstract fun destroyBanner(id: String)
}

abstract class NativeAdapter : Adapter() {
    override val type = AdType.NATIVE
    abstract fun requestNewAd(request: AdapterRequest.Native, activity: Activity?, listener: AdNetworkRequestListener)
    abstract fun showAd(id: String, view: NativeAdView, options: AdOptions.Native?, activity: Activity, listener: AdapterAdStateListener.Native)
    abstract fun destroyAd(id: String)
}
