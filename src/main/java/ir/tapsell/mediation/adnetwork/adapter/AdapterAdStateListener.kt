/*
 * Lists the callbacks an adapter raises while one of its ads is on screen. The full-screen types
 * add onAdClosed with how the show ended, and rewarded also adds onRewarded, while banner and
 * native get only the four base callbacks.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.show.AdShowCompletionState

/**
 * What an adapter reports while one of its ads is shown.
 */
interface AdapterAdStateListener {
    fun onAdImpression()
    fun onAdClicked()
    fun onAdFailed(message: String)
    fun onPaidEvent(revenue: AdRevenue)

    interface ClosableAdStateListener : AdapterAdStateListener {
        fun onAdClosed(completionState: AdShowCompletionState)
    }

    interface Rewarded : ClosableAdStateListener {
        fun onRewarded()
    }

    interface Interstitial : ClosableAdStateListener
    interface AppOpen : ClosableAdStateListener
    interface Banner : AdapterAdStateListener
    interface Native : AdapterAdStateListener
}
