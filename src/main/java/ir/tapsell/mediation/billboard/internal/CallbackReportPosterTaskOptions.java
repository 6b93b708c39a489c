/*
 * Shared, stateless option set for CallbackReportPosterTask. It requires a connected network, uses
 * a 30-second exponential backoff, reports a maximum attempt count of 2 and has a fixed task id.
 * It keeps existing work under that id rather than replacing it.
 */
package ir.tapsell.mediation.billboard.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.billboard.tasks.CallbackReportPosterTask;
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class CallbackReportPosterTaskOptions extends OneTimeTaskOptions {
    public static final CallbackReportPosterTaskOptions instance = new CallbackReportPosterTaskOptions();

    @Override
    public final Time backoffDelay() {
        // With the exponential policy this base grows on each retry, for example 30 s, 60 s, 120
        // s.
        return TimeKt.seconds(30L);
    }

    @Override
    public final BackoffPolicy backoffPolicy() {
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public final ExistingWorkPolicy existingWorkPolicy() {
        // KEEP: if unfinished work already exists under this id, the new request is dropped and
        // the existing one carries on.
        return ExistingWorkPolicy.KEEP;
    }

    @Override
    public final NetworkType networkType() {
        return NetworkType.CONNECTED;
    }

    @Override
    public final String taskId() {
        return "tapsell_billboard_callback_report_poster_task";
    }

    @Override
    public final int maxAttemptsCount() {
        return 2;
    }

    @Override
    public final KClass task() {
        return Reflection.getOrCreateKotlinClass(CallbackReportPosterTask.class);
    }
}
