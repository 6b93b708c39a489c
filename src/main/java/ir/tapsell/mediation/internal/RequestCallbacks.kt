/*
 * Each ad type has a callback that casts the registry's adapter to that type's interface and
 * builds its request, while the base class runs the walk. A step asks one network for every
 * still-unfilled id, waits for one answer per id, then sends only the failed ids to the next
 * network or ends the walk. Ending logs the outcome, reports each id and signals failure only when
 * nothing was filled.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import ir.tapsell.mediation.LogTag.T_MEDIATOR
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import ir.tapsell.mediation.adnetwork.adapter.AppOpenAdapter
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.IdGenerator
import ir.tapsell.mediation.report.Report

/**
 * One request, for [count] ads: walks the zone's waterfall on the CPU executor, asking each step's
 * network for the ads still unfilled. Each filled ad is kept under its id (the mediation request id
 * its adapter loaded it for) and given to the listener; with none filled, the listener hears why.
 * Every ad's fill is reported.
 */
internal abstract class RequestCallback(
    private val courier: RequestCourier,
    private val zoneId: String,
    protected val activity: Activity?,
    private val listener: RequestResultListener,
    private val type: AdType,
    count: Int = 1,
) : (Waterfall?) -> Unit {
    /**
     * One id per requested ad, fixed for the whole walk; the courier passes the first to the
     * waterfall lookup.
     */
    val ids = List(count) { IdGenerator.generateId() }
    private val fillResponses = ids.associateWith { mutableListOf<AdNetworkFillResponse>() }
    /**
     * Replaced at the end of each step by that step's failures, so later networks are asked only
     * for what earlier ones missed.
     */
    private var unfilled = ids
    private lateinit var waterfall: Waterfall
    private var step = 0

    /**
     * Asks [adapter] to load one ad of the network's zone [zoneId] for each of [ids].
     */
    abstract fun requestAd(adapter: Adapter, zoneId: String, ids: List<String>, listener: AdNetworkRequestListener)

    override fun invoke(waterfall: Waterfall?) {
        // Without a waterfall the listener fails at once and nothing is reported, since no step
        // ran.
        if (waterfall == null) return listener.onFailure("No waterfall was found for the zone.")
        this.waterfall = waterfall
        next()
    }

    private fun next() {
        // Post-increment: step 0 is read and step becomes 1; past the last entry, including an
        // empty waterfall, the walk finishes.
        val config = waterfall.waterfall.getOrNull(step++) ?: return finish()
        // Each step's answer closes over its own waiting set, so a callback arriving after its
        // step ended finds its id gone.
        val waiting = unfilled.toMutableSet()
        val failed = mutableListOf<String>()
        val start = courier.clock.now()
        fun answer(id: String, error: String?, responses: List<AdNetworkFillResponse>) {
            // Drops duplicates and ids not asked of this step, e.g. a callback after the catch
            // below already failed that id.
            if (!waiting.remove(id)) return
            val status = if (error == null) AdNetworkFillStatus.FILLED else AdNetworkFillStatus.FAILED
            fillResponses[id]?.apply {
                // Latency is a difference on the boot clock: a start at 10000 ms and an answer at
                // 10350 ms record 350 ms.
                add(AdNetworkFillResponse(config.name.name, status, courier.clock.now() - start, error))
                addAll(responses)
            }
            if (error == null) filled(id, config) else failed += id
            // Example with three ids: the first network fills one and fails two, so the next step
            // asks the second network for those two only.
            if (waiting.isEmpty()) {
                unfilled = failed
                if (failed.isEmpty()) finish() else next()
            }
        }
        val asked = unfilled
        // Any status other than AvailableStatus, such as PendingStatus, fails every asked id with
        // that status's message without calling the network.
        when (val status = courier.adapterRegistry.adapterStatus(config.name, type)) {
            is AvailableStatus -> try {
                requestAd(status.adapter, config.zoneId, asked, object : AdNetworkRequestListener {
                    override fun onSuccess(mediationRequestId: String, fillResponses: List<AdNetworkFillResponse>) =
                        cpuExecutor { answer(mediationRequestId, null, fillResponses) }

                    override fun onFailure(mediationRequestId: String, message: String, fillResponses: List<AdNetworkFillResponse>) =
                        cpuExecutor { answer(mediationRequestId, message, fillResponses) }
                })
            } catch (e: Exception) {
                // A throw from requestAd, including a ClassCastException when the adapter lacks
                // the type's interface, fails every asked id with the exception's message and
                // moves on.
                asked.forEach { answer(it, e.message ?: e.toString(), emptyList()) }
            }
            else -> asked.forEach { answer(it, status.message, emptyList()) }
        }
    }

    private fun filled(id: String, config: AdNetworkAdConfig) {
        // Stored in the shared cache before the listener hears, so a listener acting on onSuccess
        // can already find it under that id.
        courier.fills[id] = AdFillInfo(id, config.name, type)
        listener.onSuccess(id)
    }

    private fun finish() {
        Tlog.debug(T_MEDIATOR, "Waterfall walked", "Zone" to zoneId, "Filled" to ids.size - unfilled.size,
            "Networks" to fillResponses.values.map { it.map { r -> "${r.adNetworkName} ${r.adNetworkFillStatus}" } })
        ids.forEach { courier.reportManager.report(Report.Fill(it, zoneId, waterfall.id, fillResponses.getValue(it))) }
        // A partial fill, say two of three, calls no failure; the unfilled ids show up only in
        // their reports.
        if (unfilled.size == ids.size) listener.onFailure("No ad network filled the request.")
    }
}

internal class RewardedRequestCallback(courier: RequestCourier, zoneId: String, activity: Activity?, listener: RequestResultListener) :
    RequestCallback(courier, zoneId, activity, listener, AdType.REWARDED) {
    override fun requestAd(adapter: Adapter, zoneId: String, ids: List<String>, listener: AdNetworkRequestListener) =
        (adapter as RewardedAdapter).requestNewAd(AdapterRequest.Rewarded(zoneId, ids), activity, listener)
}

internal class InterstitialRequestCallback(courier: RequestCourier, zoneId: String, activity: Activity?, listener: RequestResultListener) :
    RequestCallback(courier, zoneId, activity, listener, AdType.INTERSTITIAL) {
    override fun requestAd(adapter: Adapter, zoneId: String, ids: List<String>, listener: AdNetworkRequestListener) =
        (adapter as InterstitialAdapter).requestNewAd(AdapterRequest.Interstitial(zoneId, ids), activity, listener)
}

internal class AppOpenRequestCallback(courier: RequestCourier, zoneId: String, activity: Activity?, listener: RequestResultListener) :
    RequestCallback(courier, zoneId, activity, listener, AdType.APP_OPEN) {
    override fun requestAd(adapter: Adapter, zoneId: String, ids: List<String>, listener: AdNetworkRequestListener) =
        (adapter as AppOpenAdapter).requestNewAd(AdapterRequest.AppOpen(zoneId, ids), activity, listener)
}

/**
 * Same walk as the other types, with the banner size carried into every network's request.
 */
internal class BannerRequestCallback(
    courier: RequestCourier,
    zoneId: String,
    private val bannerSize: BannerSize,
    activity: Activity?,
    listener: RequestResultListener,
) : RequestCallback(courier, zoneId, activity, listener, AdType.BANNER) {
    override fun requestAd(adapter: Adapter, zoneId: String, ids: List<String>, listener: AdNetworkRequestListener) =
        (adapter as BannerAdapter).requestNewAd(AdapterRequest.Banner(zoneId, ids, bannerSize), activity, listener)
}

/**
 * Open so the multiple-ad variant reuses its request building; count defaults to one ad.
 */
internal open class NativeRequestCallback(
    courier: RequestCourier,
    zoneId: String,
    activity: Activity?,
    listener: RequestResultListener,
    count: Int = 1,
) : RequestCallback(courier, zoneId, activity, listener, AdType.NATIVE, count) {
    override fun requestAd(adapter: Adapter, zoneId: String, ids: List<String>, listener: AdNetworkRequestListener) =
        (adapter as NativeAdapter).requestNewAd(AdapterRequest.Native(zoneId, ids), activity, listener)
}

internal class MultipleNativeRequestCallback(
    courier: RequestCourier,
    zoneId: String,
    activity: Activity?,
    listener: RequestResultListener,
    count: Int,
) : NativeRequestCallback(courier, zoneId, activity, listener, count)
