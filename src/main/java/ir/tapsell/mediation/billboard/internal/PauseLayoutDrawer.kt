/*
 * Shows, hides, pauses and redraws a pause overlay over an ad page. The overlay view is built on
 * the first drawPauseLayout, added full-size to the given container with a dim background, and its
 * elements are rendered; later calls only make it visible again and re-show the elements.
 * disappearLayout hides it, and destroyView detaches it and clears the reference so the next draw
 * rebuilds it.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import kotlin.math.roundToInt

internal class PauseLayoutDrawer(
    val context: Context,
    val layoutDrawHelper: BillboardDrawer
) {

    /**
     * Null until the first draw and again after destroyView; while non-null, drawPauseLayout
     * reuses this view instead of building a new one.
     */
    var pauseLayoutView: ConstraintLayout? = null

    fun drawPauseLayout(pauseLayout: Ad.Page.PauseLayout, container: ConstraintLayout) {

        val layoutView = pauseLayoutView

        if (layoutView != null) {
            layoutView.visibility = View.VISIBLE
            pauseLayout.elements.forEach { it.appearView(context) }
            return
        }

        pauseLayoutView = ConstraintLayout(context).apply {
            id = View.generateViewId()
            setBackgroundColor(
                try {
                    // Dim level becomes the alpha byte of a black color, e.g. "#80000000"
                    Color.parseColor("#" + pauseLayout.windowDimLevel.toDouble().let {
                        // Dim levels outside 0..1 fall back to 0.5; for example 0.02 gives 0.02 ×
                        // 255 = 5.1, rounded to 5, hex "5", padded to "05", giving "#05000000".
                        if (it in 0.0..1.0) pauseLayout.windowDimLevel
                        else 0.5f
                    }.let { Integer.toHexString((it * 255).roundToInt()) }.let { (if (it.length < 2) "0" else "") + it } + "000000")
                } catch (e: IllegalArgumentException) {
                    Tlog.error(
                        LogTag.T_UTILS,
                        "Error trying to parse dim background color", e
                    )
                    Color.GRAY
                }
            )
            // Raised elevation draws the overlay above its sibling views in the container.
            elevation = 25f
        }

        val view = pauseLayoutView!!
        container.addView(
            view,
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        )

        layoutDrawHelper.renderElements(view, pauseLayout.elements)
    }

    fun disappearLayout(pauseLayout: Ad.Page.PauseLayout) {
        pauseLayout.elements.forEach { it.disappearView() }
        pauseLayoutView?.visibility = View.GONE
    }

    fun pauseLayout(pauseLayout: Ad.Page.PauseLayout?) = pauseLayout?.elements?.forEach { it.pauseView() }

    fun resumeLayout(pauseLayout: Ad.Page.PauseLayout?) = pauseLayout?.elements?.forEach { it.resumeView() }

    fun redraw(pauseLayout: Ad.Page.PauseLayout?) {
        // Only re-applies constraints to an overlay that has already been built.
        val view = pauseLayoutView ?: return
        pauseLayout?.let { layoutDrawHelper.applyConstraints(view, it.elements) }
    }

    fun destroyView() {
        (pauseLayoutView?.parent as? ViewGroup)?.removeView(pauseLayoutView)
        pauseLayoutView = null
    }
}
