/*
 * Resolves icon names to drawables, building the name-to-resource map once on first use.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.graphics.drawable.Drawable
import ir.tapsell.mediation.billboard.R

internal object IconLoader {

    /**
     * lazy invokes IconMapProvider on the first load call and keeps that map after that.
     */
    private val icons = lazy(IconMapProvider)

    fun load(context: Context, name: String): Drawable {
        // Unknown names fall back to the circle icon instead of failing.
        return context.resources.getDrawable(
            icons.value[name] ?: R.drawable._tpsl_ic_circle, null
        )
    }
}
