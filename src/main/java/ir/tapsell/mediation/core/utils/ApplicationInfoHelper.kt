/*
 * Reads the host app's package facts, giving null instead of throwing when a package manager
 * lookup fails.
 */
package ir.tapsell.mediation.core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * Reads the host application's package information.
 */
class ApplicationInfoHelper(private val context: Context) {
    /**
     * Looked up anew on each call.
     */
    fun getManifestMetaData(): Bundle? = runCatching {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
    }.getOrNull()

    val packageName: String get() = context.packageName

    /**
     * Lazy, so versionName and versionCode keep the values from the first use; a failed lookup
     * stays null.
     */
    private val packageInfo by lazy { runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull() }
    val versionName: String? get() = packageInfo?.versionName
    val versionCode: Long? get() = packageInfo?.longVersionCode
}
