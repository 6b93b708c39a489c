package ir.tapsell.mediation.internal

import ir.tapsell.mediation.LogTag.T_MEDIATOR
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.ioExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.internal.task.taskDataOf
import ir.tapsell.mediation.network.model.WaterfallRequest

/**
 * The zones' waterfalls, kept in storage: the defaults fetched at start, and each zone's own,
 * fetched when the zone is first requested and updated in the background after each later request.
 */
class WaterfallProvider internal constructor(
    private val coreLifecycle: CoreLifecycle,
    private val apiClient: MediatorApiClient,
    private val taskScheduler: TaskScheduler,
    storage: TapsellStorage,
) {
    /**
     * Keyed by zone id; defaults and zone fetches write the same map, so a zone's own fetch
     * replaces its default.
     */
    private val waterfalls = storage.createStoredMap("tapsell_waterfalls", Waterfall::class.java)

    /**
     * Fetches the defaults once the remote config, which names the mediation API, has been fetched.
     */
    fun requestDefaultWaterfalls() = coreLifecycle.waitForConfigFetchResult {
        taskScheduler.scheduleTask(DefaultWaterfallsRequestTaskOptions.instance)
    }

    /**
     * Hands [onWaterfall] the zone's kept waterfall, and has it updated; with none kept, the one
     * fetched now, or null if the zone has none.
     */
    internal fun waterfall(zoneId: String, requestId: String, onWaterfall: (Waterfall?) -> Unit) {
        val kept = waterfalls[zoneId]
        if (kept == null) {
            // With nothing kept, the fetch runs on the io executor and onWaterfall is called
            // there, not on the caller's thread.
            ioExecutor { onWaterfall(fetchWaterfall(zoneId, requestId)) }
            return
        }
        val options = WaterfallUpdateTaskOptions.INSTANCE
        // The work name ends with the zone id, so each zone has its own update task.
        taskScheduler.scheduleTask(options, "${options.taskId()}_$zoneId", taskDataOf(ZONE_ID to zoneId, REQUEST_ID to requestId))
        // The kept waterfall is handed back without waiting for the update.
        onWaterfall(kept)
    }

    /**
     * Fetches the default waterfalls, by zone id; false when the fetch failed.
     */
    internal fun fetchDefaultWaterfalls(): Boolean {
        val response = runCatching { apiClient.api.getDefaultWaterfall(waterfallRequest()).execute() }.getOrNull()
        // An exception, a failed status or no body all return false and leave the map as it was.
        val defaults = response?.takeIf { it.isSuccessful }?.body() ?: return false
        waterfalls.putAll(defaults.mapValues { it.value.toWaterfall() })
        Tlog.debug(T_MEDIATOR, "Default waterfalls fetched", "Zones" to defaults.keys)
        return true
    }

    /**
     * Fetches and keeps the zone's waterfall; null when the fetch failed or the zone has none.
     */
    internal fun fetchWaterfall(zoneId: String, requestId: String): Waterfall? =
        runCatching { apiClient.api.getZoneWaterfall(requestId, zoneId, waterfallRequest()).execute() }.getOrNull()
            ?.takeIf { it.isSuccessful }?.body()?.toWaterfall()?.also { waterfalls[zoneId] = it }

    private fun waterfallRequest() = WaterfallRequest(ActiveNetworksSupplier())

    companion object {
        const val ZONE_ID = "zoneId"
        const val REQUEST_ID = "requestId"
    }
}
