package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;

public final class LogQueueFactory implements Factory {
    @Override
    public Object get() {
        // Returns a new, empty LogQueue on every call. Sharing comes only from caching.
        return new LogQueue();
    }
}
