/*
 * Registers polymorphic JSON adapters on a Moshi builder, so each sealed family of ad options, ad
 * configs, waterfall responses and reports is resolved by a label field. The ad families share the
 * same six ad-type labels, while reports use their own. Reports nest a second level: a report
 * labelled IMPRESSION is then resolved again by its state field.
 */
package ir.tapsell.mediation.internal

import com.squareup.moshi.Moshi
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.core.utils.common.RuntimeJsonAdapterFactory
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import ir.tapsell.mediation.network.model.WaterfallResponse
import ir.tapsell.mediation.report.Report

internal object MoshiTypeConfigurator : (Moshi.Builder) -> Unit {

    override fun invoke(builder: Moshi.Builder) {
        // Five AdOptions subtypes are registered as values and only Native by class. This is the
        // only family given a default subtype, UnknownAdOptions.instance.
        builder.add(
            RuntimeJsonAdapterFactory.of(AdOptions::class.java, "jsonType")
                .registerSubtype(AdOptions.Rewarded, "REWARDED")
                .registerSubtype(AdOptions.Interstitial, "INTERSTITIAL")
                .registerSubtype(AdOptions.AppOpen, "APP_OPEN")
                .registerSubtype(AdOptions.Banner, "BANNER")
                .registerSubtype(AdOptions.Native::class.java, "NATIVE")
                .registerSubtype(AdOptions.PreRoll, "PRE_ROLL")
                .registerDefaultSubtype(UnknownAdOptions.instance)
        )

        // For example, an object whose jsonType is "BANNER" is read as AdNetworkAdConfig.Banner.
        builder.add(
            RuntimeJsonAdapterFactory.of(AdNetworkAdConfig::class.java, "jsonType")
                .registerSubtype(AdNetworkAdConfig.Rewarded::class.java, "REWARDED")
                .registerSubtype(AdNetworkAdConfig.Interstitial::class.java, "INTERSTITIAL")
                .registerSubtype(AdNetworkAdConfig.AppOpen::class.java, "APP_OPEN")
                .registerSubtype(AdNetworkAdConfig.Banner::class.java, "BANNER")
                .registerSubtype(AdNetworkAdConfig.Native::class.java, "NATIVE")
                .registerSubtype(AdNetworkAdConfig.PreRoll::class.java, "PRE_ROLL")
        )

        // Uses the same labels and field as the AdNetworkAdConfig family, but for the raw config
        // types; no default subtype is registered here either.
        builder.add(
            RuntimeJsonAdapterFactory.of(RawAdNetworkAdConfig::class.java, "jsonType")
                .registerSubtype(RawAdNetworkAdConfig.Rewarded::class.java, "REWARDED")
                .registerSubtype(RawAdNetworkAdConfig.Interstitial::class.java, "INTERSTITIAL")
                .registerSubtype(RawAdNetworkAdConfig.AppOpen::class.java, "APP_OPEN")
                .registerSubtype(RawAdNetworkAdConfig.Banner::class.java, "BANNER")
                .registerSubtype(RawAdNetworkAdConfig.Native::class.java, "NATIVE")
                .registerSubtype(RawAdNetworkAdConfig.PreRoll::class.java, "PRE_ROLL")
        )

        // The discriminator here is adType, not jsonType.
        builder.add(
            RuntimeJsonAdapterFactory.of(WaterfallResponse::class.java, "adType")
                .registerSubtype(WaterfallResponse.Rewarded::class.java, "REWARDED")
                .registerSubtype(WaterfallResponse.Interstitial::class.java, "INTERSTITIAL")
                .registerSubtype(WaterfallResponse.AppOpen::class.java, "APP_OPEN")
                .registerSubtype(WaterfallResponse.Banner::class.java, "BANNER")
                .registerSubtype(WaterfallResponse.Native::class.java, "NATIVE")
                .registerSubtype(WaterfallResponse.PreRoll::class.java, "PRE_ROLL")
        )

        // Impressions are resolved by the state field; for example, state "CLICKED" yields
        // Report.Impression.Clicked.
        builder.add(
            RuntimeJsonAdapterFactory.of(Report.Impression::class.java, "state")
                .registerSubtype(Report.Impression.Initial::class.java, "INITIAL")
                .registerSubtype(Report.Impression.Verified::class.java, "VERIFIED")
                .registerSubtype(Report.Impression.Failed::class.java, "FAILED")
                .registerSubtype(Report.Impression.Closed::class.java, "CLOSED")
                .registerSubtype(Report.Impression.Clicked::class.java, "CLICKED")
                .registerSubtype(Report.Impression.Rewarded::class.java, "REWARDED")
        )

        // Report.Impression here is the family registered above, so an impression is picked by a
        // type of "IMPRESSION" and then by its state label.
        builder.add(
            RuntimeJsonAdapterFactory.of(Report::class.java, "type")
                .registerSubtype(Report.Fill::class.java, "FILL")
                .registerSubtype(Report.Refill::class.java, "REFILL")
                .registerSubtype(Report.Impression::class.java, "IMPRESSION")
                .registerSubtype(Report.Revenue::class.java, "REVENUE")
        )
    }
}
