package ir.tapsell.mediation.ad.show

/**
 * How a shown ad ended: watched through, skipped, or not known.
 */
enum class AdShowCompletionState { COMPLETED, SKIPPED, UNKNOWN }
