/*
 * One-time work settings for SentryLogPosterTask. It requires a network connection and has a fixed
 * unique id, and no retry, backoff or existing-work policy is overridden here.
 */
package ir.tapsell.mediation.sentry.internal;

import androidx.work.NetworkType;

import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.sentry.tasks.SentryLogPosterTask;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class SentryLogPosterTaskOptions extends OneTimeTaskOptions {

    public static final SentryLogPosterTaskOptions INSTANCE = new SentryLogPosterTaskOptions();

    @Override
    public String taskId() {
        // Differs from the waterfall task id, so the two jobs are tracked separately.
        return "tapsell_sentry_log_report";
    }

    @Override
    public NetworkType networkType() {
        return NetworkType.CONNECTED;
    }

    @Override
    public KClass task() {
        return Reflection.getOrCreateKotlinClass(SentryLogPosterTask.class);
    }

}
