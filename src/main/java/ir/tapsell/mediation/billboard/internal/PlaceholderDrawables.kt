/*
 * Drawables that stand in for an element's content. PlaceholderDrawable fills the canvas with its
 * background colour and then lets its subclass draw a shape with the shared paint, whose alpha and
 * colour filter follow the Drawable setters. Its intrinsic size comes from size, which starts at
 * 48 dp square. PlaceholderOverlay wraps one such drawable so that it sits centred in a view's
 * foreground.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity

/**
 * A placeholder of [size] on [backgroundColor], drawn in [paint]'s colour until the content loads.
 */
internal abstract class PlaceholderDrawable : Drawable() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var backgroundColor = Color.TRANSPARENT
    val defaultSize = LongSize(48f.dpToPx(), 48f.dpToPx())
    var size = defaultSize

    override fun getIntrinsicWidth() = size.width

    override fun getIntrinsicHeight() = size.height

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun draw(canvas: Canvas) {
        // drawColor fills the whole canvas, including anything outside bounds, before the shape is
        // drawn on top.
        canvas.drawColor(backgroundColor)
        drawShape(canvas)
    }

    abstract fun drawShape(canvas: Canvas)
}

/**
 * A ring in [color].
 */
internal class CircularPlaceholderDrawable : PlaceholderDrawable() {
    var color = Color.BLACK

    override fun drawShape(canvas: Canvas) {
        paint.style = Paint.Style.STROKE
        // The stroke is a tenth of the shorter side and the radius 0.4 of it. For 100x100 bounds
        // that gives a stroke of 10 and a radius of 40, so the ring's outer edge reaches 45 from
        // the centre and stays inside.
        paint.strokeWidth = minOf(bounds.width(), bounds.height()) / 10f
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), minOf(bounds.width(), bounds.height()) * 0.4f, paint)
    }
}

/**
 * Three dots in a row.
 */
internal class DotsPlaceholderDrawable : PlaceholderDrawable() {
    override fun drawShape(canvas: Canvas) {
        // The radius keeps three dots spaced 3r apart inside the bounds. For 80x40, r = min(10,
        // 20) = 10, the centres sit at -30, 0 and +30 from the middle, and the outer dots touch
        // the left and right edges.
        val radius = minOf(bounds.width() / 8f, bounds.height() / 2f)
        for (i in -1..1) canvas.drawCircle(bounds.exactCenterX() + i * 3 * radius, bounds.exactCenterY(), radius, paint)
    }
}

/**
 * A view's placeholder, centred in its foreground, known apart from other foregrounds.
 */
internal class PlaceholderOverlay(drawable: Drawable) : LayerDrawable(arrayOf(drawable)) {
    init {
        // With gravity set on the only layer, it is drawn centred at its intrinsic size rather
        // than stretched over the view.
        setLayerGravity(0, Gravity.CENTER)
    }
}
