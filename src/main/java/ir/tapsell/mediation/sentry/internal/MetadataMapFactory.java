package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;

public final class MetadataMapFactory implements Factory {
    @Override
    public Object get() {
        // Every call creates an empty map. Callers that need one shared map must cache it.
        return new LogStorage();
    }
}
