/*
 * Pads a view by the insets of the system bars and the display cutout each time window insets are
 * applied to it.
 */
package ir.tapsell.mediation.billboard.internal

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.annotation.RequiresApi

/**
 * Keeps a full-screen ad clear of the system bars and cutouts.
 */
internal object WindowLayoutHelper {
    /**
     * WindowInsets.Type needs API 30, so callers must check the version first.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun adjustLayout(view: View) {
        view.setOnApplyWindowInsetsListener { v, insets ->
            val bars = insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout())
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
