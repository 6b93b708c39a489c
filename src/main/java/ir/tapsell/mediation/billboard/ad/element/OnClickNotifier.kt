/*
 * Routes a click on an ad element. It logs the click, then publishes the element tag on that ad's
 * click relay in the shared ElementStateStore. Last, it acts on the kind of click. An external
 * click reports the click to AdStateNotifier and opens its URL. An internal DISMISS or MUTE action
 * triggers page dismiss or mute toggle. Other actions or kinds only get the relay emission.
 */
package ir.tapsell.mediation.billboard.ad.element

import android.content.Context

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.UrlOpener
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.di.javax.inject.Inject
import ir.tapsell.mediation.utils.common.fetchOrCreate

internal class OnClickNotifier @Inject constructor(
    private val elementStateNotifier: ElementStateStore,
    private val adStateNotifier: AdStateNotifier
) {

    fun onClick(context: Context, adId: String, elementTag: String, onClick: OnClick) {
        Tlog.debug(
            LogTag.T_BILLBOARD,
            LogTag.T_DRAW,
            "Element clicked",
            "Tag" to elementTag,
            "OnClick" to onClick.key
        )
        // fetchOrCreate makes the ad's relay on first use. The emission comes before the dispatch,
        // so subscribers see every click, including ones that lead to no further action.
        elementStateNotifier.clickRelays.fetchOrCreate(adId).accept(elementTag)
        when (onClick) {
            is OnClick.External -> {
                // Only external clicks are reported through triggerClick, and this happens before
                // the browser or app is opened.
                adStateNotifier.triggerClick(adId, elementTag)
                UrlOpener.open(context, onClick.url)
            }
            is OnClick.Internal -> {
                when (onClick.action) {
                    OnClick.Internal.Action.DISMISS -> {
                        adStateNotifier.triggerPageDismiss(adId)
                    }
                    OnClick.Internal.Action.MUTE -> {
                        adStateNotifier.triggerMuteToggle(adId)
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }
}
