/*
 * Links a billboard onboard ad to the unity side. Construction pulls the unity communicator and
 * the native ad resolver from the registered billboard-adapter component. initiateDraw then uses
 * up the show info that BillboardNativeAdapter.showAd stored under the ad id.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import android.content.Context
import android.widget.FrameLayout
import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdShowInfo
import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.draw.OnboardAd
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals

internal class BillboardOnboardAd(
    ad: Ad,
    container: FrameLayout
) : OnboardAd(ad, container) {

    private val unityCommunicator: BillboardUnityCommunicator
    private val nativeAdStore: NativeAdResolver

    init {
        // Construction throws TapsellException when the component is not registered, and the casts
        // require the Impl classes.
        val adapterComponent: BillboardAdapterComponentImpl =
            (TapsellInternals.getComponent(BillboardAdapterComponent::class.java)
                ?: throw TapsellException("Unable to find billboard-adapter component in onboard ad")) as BillboardAdapterComponentImpl
        unityCommunicator =
            adapterComponent.unityCommunicatorProvider.get() as BillboardUnityCommunicator
        nativeAdStore = adapterComponent.nativeAdResolverProvider.get() as NativeAdResolver
    }

    override fun initiateDraw(context: Context) {
        // Because remove takes the entry out, the show info is used once, and a second
        // initiateDraw for the same ad id finds nothing and throws.
        val showInfo: BillboardNativeAdShowInfo? = nativeAdStore.showInfoById.remove(ad.id)
        if (showInfo != null) {
            unityCommunicator.sendNativeAdShow(showInfo)
            // The destroy callback sends the mediation id captured in showInfo together with the
            // billboard ad id.
            adStateNotifier.onDestroy(ad.id) {
                unityCommunicator.sendNativeAdDestroy(showInfo.mediationAdId, ad.id)
            }
        } else {
            throw TapsellException("Show initiation was called for unity native ad but no ad was found with the provided id.")
        }
    }

    override fun triggerDestroy() {
        adStateNotifier.triggerDestroy(ad.id)
    }

    override fun initializeLayout(context: Context) {}
}
