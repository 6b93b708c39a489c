/*
 * Resolves a single ad response into an ad typed by the originating request and passes it to the
 * callback.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.AdResponseModel

internal class ResponseMapper(
    private val handler: AdCallback,
    private val service: BillboardApiClient,
    private val request: AdRequest,
) : Function1<AdResponseModel, Unit> {
    override fun invoke(response: AdResponseModel) {
        // The type comes from the request's subtype, so AdRequest.PreRoll resolves as PRE_ROLL.
        // The when has no else branch, so a new AdRequest subtype must be mapped here before this
        // compiles.
        handler(
            service.adResolver.resolve(
                response,
                when (request) {
                    is AdRequest.Banner -> AdType.BANNER
                    is AdRequest.Interstitial -> AdType.INTERSTITIAL
                    is AdRequest.Native -> AdType.NATIVE
                    is AdRequest.PreRoll -> AdType.PRE_ROLL
                    is AdRequest.Rewarded -> AdType.REWARDED
                }
            )
        )
    }
}
