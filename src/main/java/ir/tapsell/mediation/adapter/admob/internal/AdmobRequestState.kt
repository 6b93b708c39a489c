package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.core.utils.common.rx.Relay

internal class AdmobRequestState(
    /**
     * Reports the load success and failure of requests.
     */
    val loadResultReporter: LoadResultReporter,
) {
    /**
     * Click and impression handlers, keyed by request id.
     */
    val clickHandlers = mutableMapOf<String, Relay<Boolean>>()
    /**
     * Both maps are filled on demand by the listener, so a handler may be created before one is
     * registered.
     */
    val impressionHandlers = mutableMapOf<String, Relay<Boolean>>()
}
