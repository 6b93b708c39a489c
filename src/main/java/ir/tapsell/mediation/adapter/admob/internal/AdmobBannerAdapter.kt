/*
 * Loads, shows and destroys Admob banner views. A request builds one AdView per mediation request
 * id on the UI executor and starts its load. The view is then stored by that id through the CPU
 * executor. showAd looks the view up by id, attaches the click, impression and paid-event
 * handlers, and adds the view to the given container. destroyBanner removes both the view and the
 * container by id and clears them on the UI executor.
 */
package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.utils.common.fetchOrCreate

internal class AdmobBannerAdapter(loadResultReporter: LoadResultReporter, private val context: Context) : BannerAdapter() {
    /**
     * Loaded views keyed by mediation request id; writes happen on the CPU executor.
     */
    private val bannerViews = mutableMapOf<String, AdView>()
    /**
     * Containers a banner was shown in, kept so destroyBanner can clear them.
     */
    private val bannerContainers = mutableMapOf<String, BannerContainer>()
    /**
     * Shared with every AdmobAdListener created here, so load results and the click and impression
     * handlers are tracked per request id.
     */
    private val requestStates: AdmobRequestState = AdmobRequestState(loadResultReporter)

    /**
     * If no view is stored for the id, this throws before the container step, so a container for
     * that id is left in place.
     */
    override fun destroyBanner(id: String) {
        val ad = bannerViews.remove(id)
        ad?.let {
            uiExecutor(AdViewDestroyTask(it))
        } ?: run {
            throw AdNotFoundException(
                AdNetwork.Name.Admob,
                AdType.BANNER,
                id,
                ErrorStage.DESTROY
            )
        }

        val container = bannerContainers.remove(id)
        container?.let {
            uiExecutor(BannerContainerClearTask(it))
        }
    }

    override fun requestNewAd(
        request: AdapterRequest.Banner,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {

        // Each id gets its own AdView and listener, so one request with three ids loads three
        // separate banners from the same zone.
        request.mediationRequestIds.forEach { id ->
            uiExecutor {
                // Falls back to the adapter's context when no activity is given.
                AdView(activity ?: context).apply {
                    adUnitId = request.zoneId
                    adSize = when (request.bannerSize) {
                        BannerSize.BANNER_320_50 -> AdSize.BANNER
                        BannerSize.BANNER_320_100 -> AdSize.LARGE_BANNER
                        BannerSize.BANNER_300_250 -> AdSize.MEDIUM_RECTANGLE
                        BannerSize.BANNER_468_60 -> AdSize.FULL_BANNER
                        BannerSize.BANNER_728_90 -> AdSize.LEADERBOARD
                        BannerSize.BANNER_160_600 -> AdSize.WIDE_SKYSCRAPER
                        BannerSize.BANNER_300_50 -> AdSize(300, 50)
                        BannerSize.BANNER_320_90 -> AdSize(320, 90)
                        BannerSize.BANNER_250_250 -> AdSize(250, 250)
                        // The adaptive size is computed from the adapter's context at full width,
                        // not from the activity.
                        BannerSize.BANNER_ADAPTIVE -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            this@AdmobBannerAdapter.context,
                            AdSize.FULL_WIDTH
                        )
                    }
                    adListener = AdmobAdListener(
                        AdType.BANNER,
                        listener,
                        AdViewResponseInfoTask(this),
                        requestStates,
                        id
                    )

                    loadAd(AdRequest.Builder().build())

                    // The view is stored only after this task runs, so a showAd for the id before
                    // then finds nothing and throws AdNotFoundException.
                    cpuExecutor {
                        bannerViews[id] = this
                    }
                }
            }
        }
    }

    override fun showAd(
        id: String,
        container: BannerContainer,
        options: AdOptions.Banner?,
        activity: Activity,
        listener: AdapterAdStateListener.Banner
    ) {

        // The handlers are registered by id before the view is attached, so clicks and impressions
        // reported for this id reach this listener.
        bannerViews[id]?.let { bannerView ->
            requestStates.clickHandlers.fetchOrCreate(id).justDo { BannerClickTask(listener).invoke(it) }
            requestStates.impressionHandlers.fetchOrCreate(id).justDo { BannerImpressionTask(listener).invoke(it) }

            // Recorded before the view is added on the UI executor; destroyBanner relies on this
            // entry.
            bannerContainers[id] = container
            uiExecutor {
                bannerView.apply {
                    setOnPaidEventListener(PaidEventListener(listener))

                    // Keeps any width and height the view already had; otherwise the view fills
                    // the container's width, wraps its height and is centered.
                    layoutParams = FrameLayout.LayoutParams(
                        layoutParams?.width ?: FrameLayout.LayoutParams.MATCH_PARENT,
                        layoutParams?.height ?: FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )

                    container.addView(this)
                }
            }
        } ?: throw AdNotFoundException(AdNetwork.Name.Admob, AdType.BANNER, id)

    }
}
