/*
 * Supplies a view's outline from an element's shape; a view that has clipToOutline set is then
 * clipped to that outline.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape

/**
 * Clips a view to its element's shape: rounded corners, rounded ends, or an oval (DefaultShape).
 */
internal class ShapeOutlineProvider(private val shape: Shape, private val view: View) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Rounded converts its radius to pixels first. AllRounded uses half the shorter side as
        // its radius, so a 300x100 view gets a radius of 50 and fully round ends.
        when (shape) {
            is Shape.Rounded -> outline.setRoundRect(
                0, 0, view.width, view.height, DimensionConverter.toPixels(shape.radius, view.context).toFloat(),
            )
            is Shape.AllRounded -> outline.setRoundRect(0, 0, view.width, view.height, minOf(view.width, view.height) / 2f)
            else -> outline.setOval(0, 0, view.width, view.height)
        }
    }
}
