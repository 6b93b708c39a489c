package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator

/**
 * The mediation API's client, at the base URL the config names ("mediatorApiBaseUrl").
 */
class MediatorApiClient(coreConfig: CoreConfig, moshi: TapsellMoshi, serviceGenerator: ServiceGenerator) {
    /**
     * Built once, when the client is constructed, so a changed base URL in the config only takes
     * effect in a new client.
     */
    internal val api = serviceGenerator.createService(
        coreConfig.getString("mediatorApiBaseUrl", "https://mediator.mediation.example/"),
        MediatorApi::class.java,
        moshi,
    )
}
