/*
 * Logs which configured ad networks are also active, once per call. It writes a warning when none
 * are and an info entry listing each network otherwise.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.LogTag.T_ADAPTER
import ir.tapsell.mediation.LogTag.T_MEDIATOR
import ir.tapsell.mediation.MediatorInitializer
import ir.tapsell.mediation.core.internal.log.Tlog

internal class AdNetworkStatusLogger(
    private val initializer: MediatorInitializer
) : () -> Unit {
    override fun invoke() {
        // Pairs each configured network name with whether AdNetworkDescriptors lists it as active,
        // keeping the config order.
        val installedNetworks = initializer.adNetworkConfigProvider.get().configs.map {
            it.name to AdNetworkDescriptors.activeNetworks.contains(it.name)
        }

        when {
            // An empty config list and a list with no active entries both lead to the same
            // warning.
            installedNetworks.isEmpty() || installedNetworks.all { !it.second } -> Tlog.warn
                .message("No ad-network installed in Tapsell")
                .withTags(T_MEDIATOR, T_ADAPTER)
                .log()
            else -> Tlog.info
                .message("List of available AdNetworks")
                .withTags(T_MEDIATOR, T_ADAPTER)
                .apply {
                    // Adds one data entry per network; for example, a configured network that is
                    // not active is logged as NotAvailable.
                    installedNetworks.forEach { next ->
                        withData(
                            next.first.name,
                            if (next.second) "Installed" else "NotAvailable"
                        )
                    }
                }
                .forceLogCatLogDataInclusion()
                .log()
        }
    }
}
