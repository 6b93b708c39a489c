/*
 * Resolves a list of ad responses into ads typed by the originating request and passes the whole
 * list to the handler in one call.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.AdResponseModel

internal class ResponseListMapper(
    private val handler: LoadAdsResultHandler,
    private val service: BillboardApiClient,
    private val request: AdRequest,
) : Function1<List<AdResponseModel>, Unit> {
    override fun invoke(response: List<AdResponseModel>) {
        // Every model is resolved with the same type. For an AdRequest.Rewarded request, for
        // example, each one resolves as REWARDED, and an empty response gives the handler an empty
        // list.
        handler(response.map {
            // The when lists every AdRequest subtype with no else branch, so a new subtype stops
            // this compiling until it is mapped here.
            service.adResolver.resolve(
                it,
                when (request) {
                    is AdRequest.Banner -> AdType.BANNER
                    is AdRequest.Interstitial -> AdType.INTERSTITIAL
                    is AdRequest.Native -> AdType.NATIVE
                    is AdRequest.PreRoll -> AdType.PRE_ROLL
                    is AdRequest.Rewarded -> AdType.REWARDED
                }
            )
        })
    }
}
