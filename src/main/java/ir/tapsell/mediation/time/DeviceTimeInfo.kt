package ir.tapsell.mediation.time

/**
 * The device's time as reports carry it: Google's trusted time and the NTP time (null when not
 * known), the time zone, and whether automatic time and time zone are on.
 */
internal data class DeviceTimeInfo(
    val trustedTime: Long?,
    val ntpTime: Long?,
    val timezone: String,
    val autoTime: Boolean,
    val autoTimeZone: Boolean
)
