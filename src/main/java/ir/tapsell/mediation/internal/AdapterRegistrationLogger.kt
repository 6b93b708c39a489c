/*
 * Logs the names of networks that have registered adapters when AdapterProvider's secondary
 * lifecycle completes, as an info entry whose data is forced into logcat.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.LogTag.T_ADAPTER
import ir.tapsell.mediation.LogTag.T_MEDIATOR
import ir.tapsell.mediation.core.internal.log.Tlog

internal class AdapterRegistrationLogger(private val registry: AdapterProvider) : () -> Unit {

    override fun invoke() {
        Tlog.info
            .message("Adapter registration completed")
            .withTags(T_MEDIATOR, T_ADAPTER)
            .withData("Available Adapters", registry.adapters.keys)
            .forceLogCatLogDataInclusion()
            .log()
    }
}
