/*
 * Defines the load requests an adapter receives, with one subclass for each ad type that can be
 * loaded. Each subclass fixes the AdType it passes up to BaseMediationRequest, so a typed
 * requestNewAd accepts only its own kind. The zone id and the request ids pass through unchanged,
 * reordered into the ids, type, zone order the base takes.
 */
package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.internal.BaseMediationRequest

/**
 * What the mediator asks an adapter to load: one ad of the zone for each mediation request id.
 */
sealed class AdapterRequest(zoneId: String, mediationRequestIds: List<String>, type: AdType) :
    BaseMediationRequest(mediationRequestIds, type, zoneId) {

    class Rewarded(zoneId: String, mediationRequestIds: List<String>) :
        AdapterRequest(zoneId, mediationRequestIds, AdType.REWARDED)

    class Interstitial(zoneId: String, mediationRequestIds: List<String>) :
        AdapterRequest(zoneId, mediationRequestIds, AdType.INTERSTITIAL)

    class AppOpen(zoneId: String, mediationRequestIds: List<String>) :
        AdapterRequest(zoneId, mediationRequestIds, AdType.APP_OPEN)

    /**
     * Only a banner request carries an extra field, the size to load, which
     * BannerAdapter.requestNewAd receives along with the request.
     */
    class Banner(zoneId: String, mediationRequestIds: List<String>, val bannerSize: BannerSize) :
        AdapterRequest(zoneId, mediationRequestIds, AdType.BANNER)

    class Native(zoneId: String, mediationRequestIds: List<String>) :
        AdapterRequest(zoneId, mediationRequestIds, AdType.NATIVE)
}
