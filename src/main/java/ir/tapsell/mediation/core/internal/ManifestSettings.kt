/*
 * Reads the mediation app key and the auto-init flag from the app's manifest meta-data, each
 * lazily on first access. The key is checked for presence, blankness and format, then wrapped as a
 * UuidAppKey or LegacyAppKey. Any failed check is logged as a warning and thrown as a
 * TapsellException.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper

internal class ManifestSettings(
    applicationInfoHelper: ApplicationInfoHelper, private val appKeyValidator: LifecycleToken
) {
    private val manifestBundle by lazy { applicationInfoHelper.getManifestMetaData() }

    /**
     * The delegate is lazy, and Kotlin's lazy does not cache a thrown exception, so each later
     * read runs the checks again and throws again.
     */
    val appKey by lazy {
        val key = manifestBundle?.getString("ir.tapsell.mediation.APPLICATION_KEY")
        if (key == null) {
            Tlog.warn(
                tag = LogTag.T_TAPSELL,
                message = "Unable to find mediation app key in application manifest"
            )
            throw TapsellException("Unable to find mediation app key in application manifest")
        }
        if (key.isBlank()) {
            Tlog.warn(
                tag = LogTag.T_TAPSELL,
                message = "Invalid mediation app key provided in application manifest"
            )
            throw TapsellException("Invalid mediation app key provided in application manifest")
        }
        val uuidRegex = Regex("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$")
        val legacyRegex = Regex("^[a-t]{70}$")
        when {
            uuidRegex.matches(key) -> UuidAppKey(key)
            legacyRegex.matches(key) -> LegacyAppKey(key)
            else -> {
                Tlog.warn(
                    tag = LogTag.T_TAPSELL,
                    message = "Invalid mediation app key provided in application manifest"
                )
                throw TapsellException("Invalid mediation app key provided in application manifest")
            }
        }
    }

    val autoInit by lazy {
        // Defaults to true both when the entry is absent and when the manifest bundle itself is
        // null.
        manifestBundle?.getBoolean("ir.tapsell.mediation.AUTO_INIT", true) ?: true
    }
}
