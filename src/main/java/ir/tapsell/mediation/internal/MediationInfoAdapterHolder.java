/*
 * Holds one static MediationInfoAdapterFactory for the component to wrap.
 */
package ir.tapsell.mediation.internal;

public abstract class MediationInfoAdapterHolder {
    public static final MediationInfoAdapterFactory factory = new MediationInfoAdapterFactory();
}
