/*
 * Reads device facts from Build, the default locale, display metrics, secure settings and the
 * package manager. Each value is read when it is asked for, so nothing is cached.
 */
package ir.tapsell.mediation.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import java.util.Locale

/**
 * The device: its make, model, Android version and language.
 */
class DeviceInfoHelper(private val context: Context) {
    val brand: String get() = Build.BRAND
    val model: String get() = Build.MODEL
    val manufacturer: String get() = Build.MANUFACTURER
    val osVersion: Int get() = Build.VERSION.SDK_INT
    /**
     * Only the language code, without the country: "en" for an English locale whatever its region.
     */
    val language: String get() = Locale.getDefault().language
    /**
     * In pixels, from the current display metrics, so width and height follow the screen's present
     * orientation.
     */
    val screenWidth: Int get() = context.resources.displayMetrics.widthPixels
    val screenHeight: Int get() = context.resources.displayMetrics.heightPixels
}

/**
 * The device's Android id.
 */
class DeviceIdHelper(private val context: Context) {
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}

/**
 * Whether Google Play services are installed, and their version.
 */
class GoogleServicesHelper(private val context: Context, private val applicationInfoHelper: ApplicationInfoHelper) {
    /**
     * Null when Play services are not installed or the lookup fails.
     */
    fun getPlayServicesVersion(): Long? = runCatching {
        context.packageManager.getPackageInfo("com.google.android.gms", 0).longVersionCode
    }.getOrNull()
}
