package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.proxy.ProxyData

// Falls back to a single default proxy when the config provides none
internal fun CoreConfig.proxyList(): List<ProxyData> {
    // A missing list is treated like an empty one so both fall back to the default.
    val list = getObjectList("proxyList", ProxyData::class.java) ?: listOf()
    // The default proxy is used only when the configured list is empty.
    return list.takeIf(List<*>::isNotEmpty) ?: listOf(ProxyData("proxy.example", 43129))
}
