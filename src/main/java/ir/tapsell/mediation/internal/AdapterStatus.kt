package ir.tapsell.mediation.internal

/**
 * What the registry knows of a network's adapter for an ad type; the mediator's errors are such
 * statuses too.
 */
typealias AdapterStatus = MediatorError

/**
 * The network is enabled and its adapter has not finished initializing.
 */
internal object PendingStatus : AdapterStatus("Adapter initialization is pending.")
