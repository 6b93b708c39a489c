/*
 * Draws a progress bar through its background drawable. The orientation picks a horizontal or
 * vertical shape. Each property setter stores its value and calls update. update pushes colors,
 * visibility and the normalized value into that drawable.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View

internal class ProgressBarView(context: Context) : View(context) {

    /**
     * Every setter below calls update, so any single change re-pushes all properties to the
     * drawable.
     */
    var visible = true
        set(value) {
            field = value
            update()
        }

    var progress: Float = 0f
        set(value) {
            field = value
            update()
        }

    var min: Float = 0f
        set(value) {
            field = value
            update()
        }

    var max: Float = 100f
        set(value) {
            field = value
            update()
        }

    var trackColor = Color.WHITE
        set(value) {
            field = value
            update()
        }

    var progressColor = Color.CYAN
        set(value) {
            field = value
            update()
        }

    var fill = false
        set(value) {
            field = value
            update()
        }

    var horizontal = true
        set(value) {
            // Skipping an unchanged value keeps the current drawable rather than installing a new
            // one.
            if (value == field) {
                return
            }
            field = value
            setType(
                if (value) {
                    HorizontalProgressShape()
                } else {
                    VerticalProgressShape()
                }
            )
            // A freshly created shape has none of the current settings until update runs.
            update()
        }

    /**
     * Creating this shape does not set the background; the init block below installs one.
     */
    private var type: BillboardCallback = HorizontalProgressShape()

    init {
        // Only the drawable passed here becomes the background, and nothing is refreshed until a
        // setter or update runs.
        setType(HorizontalProgressShape())
    }

    /**
     * The when needs no else branch because these two subtypes cover every value of the type.
     */
    private fun setType(type: BillboardCallback) {
        this.type = type
        val drawable: Drawable = when (type) {
            is VerticalProgressShape -> type.drawable
            is HorizontalProgressShape -> type.drawable
        }
        background = drawable
    }

    fun update() {
        // Maps progress into a fraction of the min to max range. For example, progress 25 with min
        // 0 and max 100 gives 0.25.
        val value = (progress - min) / (max - min)
        when (val t = type) {
            is VerticalProgressShape -> {
                VerticalProgressColorProperty(t.drawable).refresh(progressColor)
                VerticalTrackColorProperty(t.drawable).refresh(trackColor)
                VerticalVisibleProperty(t.drawable).refresh(visible)
                VerticalFillProperty(t.drawable).refresh(fill)
                VerticalValueProperty(t.drawable).refresh(value)
            }
            is HorizontalProgressShape -> {
                HorizontalProgressColorProperty(t.drawable).refresh(progressColor)
                HorizontalTrackColorProperty(t.drawable).refresh(trackColor)
                HorizontalVisibleProperty(t.drawable).refresh(visible)
                HorizontalValueProperty(t.drawable).refresh(value)
            }
        }
    }
}
