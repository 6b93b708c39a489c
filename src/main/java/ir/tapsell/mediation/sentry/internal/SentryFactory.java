package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.di.dagger.internal.Factory;
import ir.tapsell.mediation.di.dagger.internal.Provider;
import ir.tapsell.mediation.sentry.Sentry;

public final class SentryFactory implements Factory {

    public final Provider logQueueProvider;

    public SentryFactory(Provider logQueueProvider) {
        this.logQueueProvider = logQueueProvider;
    }

    @Override
    public Object get() {
        // Sentry shares this queue with SentryReportTask only because the component wraps
        // logQueueProvider in DoubleCheck.
        LogQueue logQueue = (LogQueue) logQueueProvider.get();
        return new Sentry(logQueue);
    }
}
