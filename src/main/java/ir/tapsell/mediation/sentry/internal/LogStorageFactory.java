package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;

/**
 * Not shared by itself; LogStorageModule's caching makes it one.
 */
public final class LogStorageFactory implements Factory {
    @Override
    public Object get() {
        // Every call creates an empty storage. Callers that need one shared storage must cache it.
        return new LogStorage();
    }
}
