/*
 * Forwards native AdMob ad requests, shows and destroys to Unity as named messages through the
 * inherited sendMessageToUnity. Only the request message carries JSON, built from the request id
 * and zone id. Show and destroy send just the bare request id, and that id is what ties the three
 * messages together.
 */
package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.adapter.admob.unity.NativeRequestInfo
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.unity.AbstractUnityCommunicator
import ir.tapsell.mediation.unity.UnityGateway

internal class AdmobNativeUnityCommunicator internal constructor (
    unityGateway: UnityGateway,
    moshi: TapsellMoshi
) : AbstractUnityCommunicator(unityGateway, moshi) {
    fun requestNativeAd(requestId: String, zoneId: String) {
        sendMessageToUnity(
            methodName = "OnAdmobNativeAdRequest",
            params = toJson(NativeRequestInfo::class.java, NativeRequestInfo(requestId, zoneId))
        )
    }

    fun showNativeAd(requestId: String) {
        sendMessageToUnity("OnAdmobNativeAdShow", params = requestId)
    }

    fun destroyNativeAd(requestId: String) {
        sendMessageToUnity("OnAdmobNativeAdDestroy", requestId)
    }
}
