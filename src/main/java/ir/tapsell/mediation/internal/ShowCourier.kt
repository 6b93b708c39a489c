package ir.tapsell.mediation.internal

/**
 * Serves the shows and destroys of filled ads through its [manager].
 */
class ShowCourier internal constructor(internal val manager: AdShowManager)
