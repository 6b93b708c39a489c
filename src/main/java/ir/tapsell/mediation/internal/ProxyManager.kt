/*
 * Keeps no copy: each access to proxies asks the config for its current list.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.proxy.ProxyData

/**
 * The proxies the config names.
 */
class ProxyManager(private val coreConfig: CoreConfig) {
    val proxies: List<ProxyData> get() = coreConfig.proxyList()
}
