/*
 * A content provider used only for its onCreate hook, which Android runs at application startup,
 * to start Tapsell initialization unless the manifest setting disables auto-init. Every data
 * operation is a stub that returns null or reports zero affected rows.
 */
package ir.tapsell.mediation.core.internal.init

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.LifecycleToken
import ir.tapsell.mediation.core.internal.ManifestSettings
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper

class InitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // The context is null only before the provider is attached; then nothing is initialized
        // and only a warning is logged.
        context?.let { context ->
            if (ManifestSettings(ApplicationInfoHelper(context), LifecycleToken()).autoInit) {
                Initializer.initialize(context)
            } else {
                Log.i(LogTag.T_TAPSELL, "Tapsell auto-initialization disabled by manifest flag.")
            }
        } ?: Log.w(LogTag.T_TAPSELL, "Tapsell Initializer: context is null, skipping auto-initialization.")
        // Returns true to report the provider as loaded even when initialization was skipped.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = 0
}
