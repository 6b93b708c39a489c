package ir.tapsell.mediation.billboard.ad.draw.size

/**
 * One side of an element's size: in dp, as a fraction of the page, wrapping its content, or
 * filling its constraints.
 */
sealed interface DimensionSize {
    data class Exact(val value: Float) : DimensionSize

    data class Percentage(val value: Float) : DimensionSize
}

/**
 * The ratio forms ConstraintLayout takes, such as "16:9" or "H,16:9".
 */
object DimensionRatioPattern {
    /**
     * Takes "16:9" or "W,1.5:1", and rejects "16/9", spaces or a missing side.
     */
    val REGEX = Regex("^([HWhw],)?\\d+(\\.\\d+)?:\\d+(\\.\\d+)?$")
}
