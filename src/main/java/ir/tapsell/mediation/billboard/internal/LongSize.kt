package ir.tapsell.mediation.billboard.internal

import kotlin.math.roundToInt

/**
 * A width and a height in pixels packed in one long; [Unspecified] when no size is given.
 */
@JvmInline
internal value class LongSize(val packed: Long) {
    /**
     * Width fills the high 32 bits. Height is masked to the low 32 so a negative height cannot
     * overwrite them; for example, (2, 3) packs to 0x0000000200000003.
     */
    constructor(width: Int, height: Int) : this((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))

    val width: Int get() = (packed shr 32).toInt()

    val height: Int get() = packed.toInt()

    companion object {
        val Unspecified = LongSize(PlaybackConstants.NONE)
    }
}

/** These dp in the screen's pixels. */
internal fun Float.dpToPx(): Int = DimensionUtils.dpToPx(roundToInt())
