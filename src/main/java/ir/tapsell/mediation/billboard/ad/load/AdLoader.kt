/*
 * Loads one or more billboard ads from the network for a request and reports the outcome to an
 * AdLoadListener. loadAd builds a result handler and a failure handler around the same count
 * holder. It then picks an endpoint by count and wraps the request, the application id and the
 * current device info in an AdRequestModel. Finally it hands the call to callBy with a response
 * mapper and the failure handler.
 */
package ir.tapsell.mediation.billboard.ad.load

import ir.tapsell.mediation.billboard.internal.AdCallback
import ir.tapsell.mediation.billboard.internal.AdLoadFailureHandler
import ir.tapsell.mediation.billboard.internal.BillboardApiClient
import ir.tapsell.mediation.billboard.internal.BillboardStrings
import ir.tapsell.mediation.billboard.internal.LoadAdsResultHandler
import ir.tapsell.mediation.billboard.internal.ResponseListMapper
import ir.tapsell.mediation.billboard.internal.ResponseMapper
import ir.tapsell.mediation.billboard.network.model.AdRequestModel
import ir.tapsell.mediation.core.network.model.DeviceInfoModel
import ir.tapsell.mediation.core.utils.common.callBy
import ir.tapsell.mediation.di.javax.inject.Inject
import kotlin.jvm.internal.Ref

internal class AdLoader @Inject constructor(private val networkCourier: BillboardApiClient, val adHolder: AvailableAdsHolder) {

    fun loadAd(request: AdRequest, count: Int = 1, listener: AdLoadListener) {
        // The count is held in an IntRef so the result and failure handlers created below work on
        // one shared counter object.
        val countRef = Ref.IntRef()
        countRef.element = count
        val loadAdsResultHandler = LoadAdsResultHandler(countRef, listener, this, request)

        val onFailure = AdLoadFailureHandler(countRef, listener)

        // A single ad is requested through its own endpoint
        if (count == 1) {
            val adCallback = AdCallback(loadAdsResultHandler)
            val adApi = networkCourier.serveService
            val applicationId = BillboardStrings.applicationId
            val deviceInfo: DeviceInfoModel = networkCourier.deviceInfoModelProvider.getDeviceInfo()
            adApi.loadSingleAd(AdRequestModel(request, applicationId, deviceInfo))
                .callBy(ResponseMapper(adCallback, networkCourier, request), onFailure)
        } else {
            // Every other count, including zero or a negative one, goes to the multi-ad endpoint,
            // and its responses reach the result handler directly rather than through an
            // AdCallback.
            val adApi = networkCourier.serveService
            val applicationId = BillboardStrings.applicationId
            val deviceInfo: DeviceInfoModel = networkCourier.deviceInfoModelProvider.getDeviceInfo()
            adApi.loadMultipleAds(count, AdRequestModel(request, applicationId, deviceInfo))
                .callBy(ResponseListMapper(loadAdsResultHandler, networkCourier, request), onFailure)
        }
    }

}
