package ir.tapsell.mediation.billboard.internal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * Opens a clicked ad's URL in the app that handles it, such as the browser.
 */
internal object UrlOpener {
    fun open(context: Context, url: String) {
        try {
            // NEW_TASK lets a non-activity context start this; when no app can handle the URL, the
            // error is logged rather than thrown.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Tlog.error(LogTag.T_BILLBOARD, "No app can open the clicked url", e, "Url" to url)
        }
    }
}
