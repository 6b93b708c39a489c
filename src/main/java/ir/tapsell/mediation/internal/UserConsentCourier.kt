package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.internal.CoreLifecycle

/**
 * Serves the user's consent choices: [postInitWaiter] holds them until the SDK has started.
 */
class UserConsentCourier internal constructor(
    internal val manager: UserConsentManager,
    val postInitWaiter: CoreLifecycle,
    mediatorLifecycle: MediatorLifecycle,
)
