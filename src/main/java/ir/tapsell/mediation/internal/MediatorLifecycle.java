/*
 * Holds two LifecycleState objects, made with the instance and never reassigned.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.LifecycleState;

public final class MediatorLifecycle {
    public final LifecycleState primaryLifecycle = new LifecycleState();
    public final LifecycleState secondaryLifecycle = new LifecycleState();
}
