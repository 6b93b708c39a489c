/*
 * Takes a snapshot of the device's time state: the clock's current NTP time in milliseconds, the
 * default time zone ID, and whether automatic time and automatic time zone are on in global
 * settings.
 */
package ir.tapsell.mediation.time

import android.content.Context
import android.provider.Settings

import ir.tapsell.clock.TapsellClock
import ir.tapsell.mediation.DeviceTimeInfo

import java.util.TimeZone

class DeviceTimeProvider(
    private val clock: TapsellClock,
    private val context: Context,
) {
    private fun isSettingEnabled(key: String): Boolean {
        // A missing setting reads as 0, so it counts as disabled, and any value other than 1 also
        // counts as off.
        val settingValue = Settings.Global.getInt(context.contentResolver, key, 0)
        return settingValue == 1
    }

    fun getDeviceTimeInfo(): DeviceTimeInfo {
        val currentNtpTime = clock.getCurrentNtpTimeMs()
        val timeZoneId = TimeZone.getDefault().id
        val autoTime = isSettingEnabled(Settings.Global.AUTO_TIME)
        val autoTimeZone = isSettingEnabled(Settings.Global.AUTO_TIME_ZONE)

        return DeviceTimeInfo(
            currentNtpTime,
            timeZoneId,
            autoTime,
            autoTimeZone,
        )
    }
}
