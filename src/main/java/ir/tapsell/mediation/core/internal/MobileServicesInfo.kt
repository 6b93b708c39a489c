/*
 * Data holder carrying a single nullable APK version as a Long.
 */
package ir.tapsell.mediation.core.internal

internal data class MobileServicesInfo(
    val apkVersion: Long?,
)
