/*
 * Declares a class built from the core and mediator lifecycles, with no body.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.internal.CoreLifecycle

class InitializationNotifier(coreLifecycle: CoreLifecycle, lifecycle: MediatorLifecycle)
