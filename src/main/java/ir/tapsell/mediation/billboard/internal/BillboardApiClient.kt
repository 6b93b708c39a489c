/*
 * Wraps the ad serving and event reporting HTTP services, each built from a base URL read from the
 * billboard config with a fallback default. Each public call switches to the IO dispatcher and
 * runs a dedicated suspend-lambda object that receives this client, so that lambda can reach the
 * services, the ad resolver and the device info provider.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BillboardApiClient(
    internal val adResolver: AdResolver,
    internal val deviceInfoModelProvider: DeviceInfoModelProvider,
    billboardConfig: BillboardConfig,
    moshi: TapsellMoshi,
    serviceGenerator: ServiceGenerator,
) {

    /**
     * Created eagerly at construction, so the config must already hold its values before this
     * client is built.
     */
    internal val serveService = serviceGenerator.createService(
        billboardConfig.getString("serveApiBaseUrl", "https://serve.mediation.example/"),
        AdApi::class.java,
        moshi,
    )

    internal val eventService = serviceGenerator.createService(
        billboardConfig.getString("eventApiBaseUrl", "https://event.mediation.example/"),
        EventApi::class.java,
        moshi,
    )

    suspend fun fetchConfig() = withContext(Dispatchers.IO) {
        ConfigFetchSuspendLambda(this@BillboardApiClient)(this)
    }

    suspend fun sendEvents(events: List<Event>) = withContext(Dispatchers.IO) {
        EventsSendSuspendLambda(this@BillboardApiClient, events)(this)
    }

    /**
     * Calls an ad's callback URL, without the standard headers.
     */
    suspend fun sendCallback(url: String) = withContext(Dispatchers.IO) {
        CallbackSuspendLambda(this@BillboardApiClient, url)(this)
    }

}
