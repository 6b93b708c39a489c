/*
 * Keeps one static MediatorLifecycleFactory for the component to wrap in DoubleCheck.
 */
package ir.tapsell.mediation.internal;

public abstract class MediatorLifecycleHolder {
    public static final MediatorLifecycleFactory factory = new MediatorLifecycleFactory();
}
