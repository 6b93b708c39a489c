/*
 * Forwards Billboard native ad show and destroy events to Unity as JSON messages through the base
 * sendMessageToUnity. Each payload is serialised with the TapsellMoshi handed to the base class.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdShowInfo
import ir.tapsell.mediation.adapter.billboard.unity.BillboardNativeAdDestroyInfo
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.unity.AbstractUnityCommunicator
import ir.tapsell.mediation.unity.UnityGateway

internal class BillboardUnityCommunicator(
    unityGateway: UnityGateway,
    moshi: TapsellMoshi
) : AbstractUnityCommunicator(unityGateway, moshi) {


    /**
     * Sends the given show info unchanged under the OnBillboardNativeAdShow message name.
     */
    fun sendNativeAdShow(showInfo: BillboardNativeAdShowInfo) {
        sendMessageToUnity(
            "OnBillboardNativeAdShow",
            toJson(BillboardNativeAdShowInfo::class.java, showInfo)
        )
    }

    /**
     * Both ids are wrapped in a BillboardNativeAdDestroyInfo before serialising, so callers only
     * pass plain strings.
     */
    fun sendNativeAdDestroy(mediationAdId: String, adId: String) {
        sendMessageToUnity(
            "OnBillboardNativeAdDestroy",
            toJson(
                BillboardNativeAdDestroyInfo::class.java,
                BillboardNativeAdDestroyInfo(mediationAdId, adId)
            )
        )
    }

}
