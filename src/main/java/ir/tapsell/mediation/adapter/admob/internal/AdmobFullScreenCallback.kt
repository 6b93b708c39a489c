/*
 * Relays Google full-screen ad callbacks to a mediation state listener. Each callback is moved
 * onto the CPU executor before the listener is called. The "showed" callback only writes a trace
 * log.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog

internal class AdmobFullScreenCallback(private val listener: AdapterAdStateListener.ClosableAdStateListener) :
    FullScreenContentCallback() {
    override fun onAdClicked() {
        cpuExecutor {
            listener.onAdClicked()
        }
    }

    override fun onAdDismissedFullScreenContent() {
        cpuExecutor {
            // Admob's dismissal does not say whether the ad was watched to the end, so the close
            // is reported with an UNKNOWN completion state.
            listener.onAdClosed(AdShowCompletionState.UNKNOWN)
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        cpuExecutor {
            listener.onAdFailed(adError.message)
        }
    }

    override fun onAdImpression() {
        cpuExecutor {
            listener.onAdImpression()
        }
    }

    override fun onAdShowedFullScreenContent() {
        cpuExecutor {
            Tlog.trace(AdmobLogTag.TAG, "onAdShowedFullScreenContent")
        }
    }
}
