/*
 * Hands out filled ads for showing and finds the adapter that shows them. takeAdForShow checks a
 * list of ids already handed out, then looks up fill info in the shared AdStateHolder, recording
 * the id only when that lookup succeeds. adapterFor turns the provider's status for a network and
 * ad type into either an adapter or an exception.
 */
package ir.tapsell.mediation.internal

import android.util.Log
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.views.ntv.NativeLayoutInflater
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.report.ReportManager

internal class AdShowManager(
    val adStateHolder: AdStateHolder,
    private val adapterProvider: AdapterProvider,
    val nativeLayoutInflater: NativeLayoutInflater,
    val reportManager: ReportManager
) {

    // Ids of ads that were already handed out for showing; each ad may be shown only once
    private val shownAdIds = arrayListOf<String>()

    /**
     * A repeated id reports failure to the listener and returns null. An unknown id only logs an
     * error and returns null, and it is not marked as shown.
     */
    fun takeAdForShow(adId: String, listener: AdListener?): AdFillInfo? = if (shownAdIds.contains(adId)) {
        listener?.onAdFailed("The ad has already been shown.")
        null
    } else {
        adStateHolder.adFillInfos[adId].also {
            when (it) {
                null -> Log.e(
                    LogTag.T_TAPSELL,
                    "Show ad was invoked with an invalid ad id."
                )
                else -> shownAdIds += adId
            }
        }
    }

    /**
     * Any status other than AvailableStatus throws, so callers get an adapter or an exception,
     * never null.
     */
    fun adapterFor(network: AdNetwork.Name, type: AdType): Adapter = when (val status =
        adapterProvider.adapterStatus(network, type)) {
        is AvailableStatus -> status.adapter
        else -> throw TapsellException("Internal Error occurred in Tapsell trying to show an ad with type: $type")
    }

}
