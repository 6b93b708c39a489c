/*
 * Sets or clears a loading placeholder as a view's foreground. setPlaceholder builds a circular,
 * dots or icon drawable from the placeholder's color, background color and size, and wraps it in a
 * PlaceholderOverlay; clearPlaceholder removes the foreground only when it is that overlay type,
 * leaving any other foreground alone. packSize turns a dimension into a pixel size for these
 * drawables.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.drawable.Drawable
import android.view.View
import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.FillDimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.WrapContentDimensionSize
import kotlin.math.roundToInt

internal fun View.setPlaceholder(placeholder: Placeholder) {
    val drawable: Drawable = when (placeholder) {
        is Placeholder.Circular -> CircularPlaceholderDrawable().apply {
            // A missing color falls back to black for both the stored color and the paint.
            val solidColor = placeholder.color?.value ?: Color.black.value
            color = solidColor
            paint.color = solidColor
            invalidateSelf()

            placeholder.backgroundColor?.let {
                backgroundColor = it.value
                invalidateSelf()
            }

            placeholder.size?.let { dimension ->
                val packed = dimension.packSize()
                // Non-exact dimensions give Unspecified and keep the drawable's default size; an
                // exact value sets width and height from the same converted value, so those bounds
                // are square.
                val size = if (packed == LongSize.Unspecified) defaultSize else packed
                this.size = size
                setBounds(0, 0, size.width, size.height)
                invalidateSelf()
            }
        }

        is Placeholder.Dots -> DotsPlaceholderDrawable().apply {
            val solidColor = placeholder.color?.value ?: Color.black.value
            paint.color = solidColor
            invalidateSelf()

            placeholder.backgroundColor?.let {
                backgroundColor = it.value
                invalidateSelf()
            }

            placeholder.size?.let { dimension ->
                val packed = dimension.packSize()
                val size = if (packed == LongSize.Unspecified) defaultSize else packed
                this.size = size
                setBounds(0, 0, size.width, size.height)
                invalidateSelf()
            }
        }

        is Placeholder.Icon -> SizedDrawableWrapper(this.context, placeholder.name).apply {
            val iconColor = placeholder.color?.value ?: Color.black.value
            // Mutating first keeps the tint from spreading to other users of the same drawable
            // state.
            this.drawable.mutate()
            this.drawable.setTint(iconColor)
            invalidateSelf()

            placeholder.backgroundColor?.let {
                // For the icon, the background color is stored as tintColor.
                tintColor = it.value
                invalidateSelf()
            }

            placeholder.size?.let { dimension ->
                val packed = dimension.packSize()
                // Here the fallback is the wrapper's packedSize, and only the bounds are set,
                // without storing the size.
                val size = if (packed == LongSize.Unspecified) packedSize else packed
                setBounds(0, 0, size.width, size.height)
                invalidateSelf()
            }
        }
    }

    foreground = PlaceholderOverlay(drawable)
}

internal fun View.clearPlaceholder() {
    if (foreground is PlaceholderOverlay) {
        foreground = null
    }
}

// Only exact sizes can be resolved here; the rest yield Unspecified so callers use their default size
internal fun DimensionSize.packSize(): LongSize {
    return when (this) {
        is DimensionSize.Exact -> LongSize(
            width = value.dpToPx(),
            height = value.dpToPx()
        )

        WrapContentDimensionSize,
        FillDimensionSize,
        is DimensionSize.Percentage -> LongSize.Unspecified
    }
}
