package ir.tapsell.mediation.clock

import com.squareup.moshi.JsonClass

internal class ClockConfig {
    /**
     * Moshi generates the adapter below for this model, so the property name must match the JSON
     * key "ntpHosts".
     */
    @JsonClass(generateAdapter = true)
    internal class ClockConfigModel(
            val ntpHosts: List<String>
    )
}
