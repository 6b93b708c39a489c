/*
 * Turns AdMob load outcomes into calls on an AdNetworkRequestListener. It builds one
 * AdNetworkFillResponse per ad source, with the resolved network name, latency and error. A
 * failure marks every source FAILED, and a success classifies each source from its latency and
 * error.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adnetwork.adapter.MediationInfoAdapter
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.millis

internal class LoadResultReporter(
    private val infoAdapter: MediationInfoAdapter,
) {

    fun reportFailure(
        mediationRequestId: String,
        adError: LoadAdError,
        listener: AdNetworkRequestListener
    ) {
        val error = adError.message
        // If the response info or its adapter responses are missing, the list is empty and
        // onFailure still fires with only the top-level message.
        val fillResponses = adError.responseInfo?.adapterResponses
            ?.map { response ->
                AdNetworkFillResponse(
                    adNetworkName = infoAdapter.adNetworkResolver
                        .resolveAdNetworkName(response.adSourceName),
                    adNetworkFillStatus = AdNetworkFillStatus.FAILED,
                    latency = millis(response.latencyMillis),
                    error = response.adError?.message
                )
            } ?: listOf()

        listener.onFailure(mediationRequestId, error, fillResponses)
    }

    fun reportSuccess(
        mediationRequestId: String,
        type: AdType,
        info: ResponseInfo?,
        listener: AdNetworkRequestListener
    ) {
        // Without response info, the success is reported with no per-source detail.
        if (info == null)
            listener.onSuccess(mediationRequestId, fillResponses = listOf())
        else {
            // Logs which mediation adapter class served the ad, tagged with the ad type.
            Tlog.trace(
                AdmobLogTag.TAG,
                "New $type Ad was loaded successfully",
                "MediationAdapterClassName" to info.mediationAdapterClassName
            )
            listener.onSuccess(
                mediationRequestId, fillResponses = info.adapterResponses.map { response ->
                    AdNetworkFillResponse(
                        adNetworkName = infoAdapter.adNetworkResolver.resolveAdNetworkName(
                            response.adSourceName
                        ),
                        // No latency and no error means the network was never reached
                        adNetworkFillStatus = when {
                            // Calling toString on a null adError gives "null", so these checks
                            // test for no error. For example, latency 0 with no error gives
                            // UNREACHED, latency 120 with no error gives FILLED, and any error
                            // gives FAILED whatever the latency.
                            response.latencyMillis == 0L && response.adError.toString() == "null" -> AdNetworkFillStatus.UNREACHED
                            response.adError.toString() == "null" -> AdNetworkFillStatus.FILLED
                            else -> AdNetworkFillStatus.FAILED
                        },
                        latency = millis(response.latencyMillis),
                        error = response.adError?.message
                    )
                })
        }
    }
}
