/*
 * Drawable that wraps an icon loaded by name, sizes itself to the icon's intrinsic size and passes
 * bounds changes on to it; drawing can fill the canvas with a tint first.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

internal class SizedDrawableWrapper(context: Context, name: String) : Drawable() {
    val drawable: Drawable = IconLoader.load(context, name)
    val packedSize: LongSize
    var tintColor = Color.TRANSPARENT

    init {
        // Set before the wrapper's own setBounds, which then resets them again through
        // onBoundsChange.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        packedSize = LongSize(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
        )
        // The packed size holds the width and the height, as packed above.
        setBounds(0, 0, packedSize.width, packedSize.height)
    }

    override fun draw(canvas: Canvas) {
        // Transparent means no tint; any other color fills the whole canvas before the icon is
        // drawn over it.
        if (tintColor != Color.TRANSPARENT)
            canvas.drawColor(tintColor)
        drawable.apply { draw(canvas) }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity() = PixelFormat.OPAQUE

    override fun onBoundsChange(bounds: Rect) {
        drawable.setBounds(bounds)
    }
}
