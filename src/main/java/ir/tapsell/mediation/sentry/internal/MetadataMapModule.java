package ir.tapsell.mediation.sentry.internal;

public abstract class MetadataMapModule {
    /**
     * This factory holds no state. The component wraps it in DoubleCheck, so the map is shared.
     */
    public static final MetadataMapFactory FACTORY = new MetadataMapFactory();
}
