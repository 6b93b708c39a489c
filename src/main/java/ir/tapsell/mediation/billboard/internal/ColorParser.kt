package ir.tapsell.mediation.billboard.internal

import android.graphics.Color

/**
 * Colours as the ads give them: "#RRGGBB" or "#AARRGGBB".
 */
internal object ColorParser {
    fun parseColor(color: String): Int = Color.parseColor(color)

    /**
     * Always eight hex digits including alpha, so opaque red formats as "#FFFF0000".
     */
    fun formatColor(color: Int): String = String.format("#%08X", color)

    fun toHex(color: Int): String = formatColor(color)
}
