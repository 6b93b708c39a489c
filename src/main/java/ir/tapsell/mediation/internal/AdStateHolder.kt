package ir.tapsell.mediation.internal

/**
 * The filled ads that can still be shown or destroyed, by ad id.
 */
class AdStateHolder(val adFillInfos: AdFillCache)
