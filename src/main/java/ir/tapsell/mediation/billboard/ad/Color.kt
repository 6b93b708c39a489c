/*
 * Wraps an ARGB int in a value class, with preset black, white and transparent colors and a debug
 * string that adds the hex form from ColorParser.
 */
package ir.tapsell.mediation.billboard.ad

import ir.tapsell.mediation.billboard.internal.ColorParser

@JvmInline
value class Color(val value: Int) {
    val intValue: Int
        get() = value

    companion object {
        val black = Color(0xFF000000.toInt())
        val white = Color(0xFFFFFFFF.toInt())
        val transparent = Color(0)
        fun fromInt(value: Int) = Color(value)
    }

    class Jsonized(val value: Int)

    override fun toString(): String {
        return "Color(value=$value, hex=${ColorParser.toHex(value)})"
    }
}
