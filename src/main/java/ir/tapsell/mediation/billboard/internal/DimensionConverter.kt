package ir.tapsell.mediation.billboard.internal

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts dp to the screen's pixels.
 */
internal object DimensionConverter {
    /**
     * Rounds to the nearest pixel; for example, 3 dp at density 1.5 is 4.5, which gives 5.
     */
    fun toPixels(dp: Float, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
