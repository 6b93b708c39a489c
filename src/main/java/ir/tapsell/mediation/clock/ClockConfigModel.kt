package ir.tapsell.mediation.clock

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.core.internal.CoreConfig

/**
 * The clock's settings in the remote config.
 */
internal class ClockConfig(private val config: CoreConfig) {
    /** The NTP servers to sync with, each `host` or `host:port`; none until a config names them. */
    val ntpHosts: List<String> get() = config.getStringList("ntpHosts")

    /**
     * Moshi generates the adapter below for this model, so the property name must match the JSON
     * key "ntpHosts".
     */
    @JsonClass(generateAdapter = true)
    internal class ClockConfigModel(
            val ntpHosts: List<String>
    )
}
