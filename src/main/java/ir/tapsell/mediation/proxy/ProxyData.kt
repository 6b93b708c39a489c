package ir.tapsell.mediation.proxy

/**
 * A proxy the config names.
 */
data class ProxyData(val host: String, val port: Int)
