/*
 * Models a zone's waterfall as the mediation API returns it, with one subclass per ad type. Each
 * subclass fixes the AdType passed to the base, so the type comes from which subclass was decoded,
 * not from a field. toWaterfall keeps the id and zone, adds that type, and converts the raw steps
 * into known-network configs.
 */
package ir.tapsell.mediation.network.model

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.waterfall.Waterfall

/**
 * A zone's waterfall as the mediation API sends it, by the zone's ad type.
 */
sealed class WaterfallResponse(private val type: AdType) {
    abstract val id: String
    abstract val zoneId: String
    /**
     * Steps keep the server's order. toWaterfall drops any step whose name is not an
     * AdNetwork.Name constant. For example, [A, X, B] with X unknown becomes [A, B], and a list of
     * only unknown names gives an empty waterfall.
     */
    abstract val waterfall: List<RawAdNetworkAdConfig>

    class Rewarded(override val id: String, override val zoneId: String, override val waterfall: List<RawAdNetworkAdConfig>) :
        WaterfallResponse(AdType.REWARDED)

    class Interstitial(override val id: String, override val zoneId: String, override val waterfall: List<RawAdNetworkAdConfig>) :
        WaterfallResponse(AdType.INTERSTITIAL)

    class AppOpen(override val id: String, override val zoneId: String, override val waterfall: List<RawAdNetworkAdConfig>) :
        WaterfallResponse(AdType.APP_OPEN)

    class Banner(override val id: String, override val zoneId: String, override val waterfall: List<RawAdNetworkAdConfig>) :
        WaterfallResponse(AdType.BANNER)

    class Native(override val id: String, override val zoneId: String, override val waterfall: List<RawAdNetworkAdConfig>) :
        WaterfallResponse(AdType.NATIVE)

    class PreRoll(override val id: String, override val zoneId: String, override val waterfall: List<RawAdNetworkAdConfig>) :
        WaterfallResponse(AdType.PRE_ROLL)

    /**
     * The waterfall, without the steps of networks this SDK does not know.
     */
    fun toWaterfall() = Waterfall(id, zoneId, type, waterfall.mapNotNull { it.toConfig() })
}
