/*
 * Forwards AdMob ad-view callbacks for one request id onto the CPU executor. Load outcomes go
 * through the shared LoadResultReporter, and clicks and impressions go to per-request relays held
 * in AdmobRequestState. Close, open and swipe-click events are only traced.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.utils.common.fetchOrCreate

internal class AdmobAdListener(
    private val type: AdType,
    private val listener: AdNetworkRequestListener,
    private val responseInfo: AdViewResponseInfoTask,
    private val requestState: AdmobRequestState,
    private val requestId: String,
) : AdListener() {

    /**
     * A click pushes true into the relay kept under this request id in the shared state, and
     * impressions do the same, for whatever listens on that relay.
     */
    override fun onAdClicked() = cpuExecutor {
        requestState.clickHandlers.fetchOrCreate(requestId).accept(true)
    }

    override fun onAdClosed() = cpuExecutor {
        Tlog.trace(AdmobLogTag.TAG, "onAdClosed")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) = cpuExecutor {
        requestState.loadResultReporter.reportFailure(requestId, adError, listener)
    }

    override fun onAdImpression() = cpuExecutor {
        requestState.impressionHandlers.fetchOrCreate(requestId).accept(true)
    }

    /**
     * Success passes the response info read from the loaded view at callback time.
     */
    override fun onAdLoaded() = cpuExecutor {
        requestState.loadResultReporter.reportSuccess(
            requestId, type, responseInfo.view.responseInfo, listener
        )
    }

    override fun onAdOpened() = cpuExecutor {
        Tlog.trace(AdmobLogTag.TAG, "onAdOpened")
    }

    override fun onAdSwipeGestureClicked() = cpuExecutor {
        Tlog.trace(AdmobLogTag.TAG, "onAdSwipeGestureClicked")
    }

}
