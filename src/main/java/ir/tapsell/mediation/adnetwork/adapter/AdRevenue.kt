package ir.tapsell.mediation.adnetwork.adapter

/**
 * What a shown ad earned, as its network reports it.
 */
data class AdRevenue(
    val value: Double,
    val precisionType: RevenuePrecisionType,
    val currency: String,
)

/**
 * How exact a reported revenue is; the codes are the networks' own (0 to 3).
 */
enum class RevenuePrecisionType {
    UNKNOWN, ESTIMATED, PUBLISHER_PROVIDED, PRECISE;

    companion object {
        /**
         * Codes out of range fall back to UNKNOWN: fromInt(7) and fromInt(-1) both give UNKNOWN.
         */
        fun fromInt(value: Int) = values().getOrElse(value) { UNKNOWN }
    }
}
