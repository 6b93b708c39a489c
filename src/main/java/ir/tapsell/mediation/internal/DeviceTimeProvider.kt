/*
 * Snapshots the device's clock readings, default time zone id and automatic time settings into a
 * DeviceTimeInfo.
 */
package ir.tapsell.mediation.internal

import android.content.Context
import android.provider.Settings
import ir.tapsell.mediation.clock.TapsellClock
import ir.tapsell.mediation.time.DeviceTimeInfo
import java.util.TimeZone

internal class DeviceTimeProvider(
    private val clock: TapsellClock,
    private val context: Context
) {
    fun currentTimeInfo(): DeviceTimeInfo {
        // Each setting reads as 0 when absent, so a missing AUTO_TIME or AUTO_TIME_ZONE becomes
        // false; only exactly 1 counts as enabled.
        return DeviceTimeInfo(
            clock.getCurrentTrustedTimeMs(),
            clock.getCurrentNtpTimeMs(),
            TimeZone.getDefault().id,
            Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.AUTO_TIME,
                0
            ) == 1,
            Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.AUTO_TIME_ZONE,
                0
            ) == 1
        )
    }
}
