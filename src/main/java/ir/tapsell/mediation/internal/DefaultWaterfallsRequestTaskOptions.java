/*
 * Fixed options for scheduling DefaultWaterfallsRequestTask as one-time work: it runs only with a
 * network connection, retries with exponential backoff from a 30-second base, allows up to five
 * attempts and uses a fixed task id.
 */
package ir.tapsell.mediation.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;
import ir.tapsell.mediation.tasks.DefaultWaterfallsRequestTask;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class DefaultWaterfallsRequestTaskOptions extends OneTimeTaskOptions {
    public static final DefaultWaterfallsRequestTaskOptions instance = new DefaultWaterfallsRequestTaskOptions();

    @Override
    public final BackoffPolicy backoffPolicy() {
        // WorkManager's exponential policy doubles the wait on each retry: with the 30-second base
        // that is 30, 60, 120, then 240 seconds.
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public final Time backoffDelay() {
        return TimeKt.seconds(30L);
    }

    @Override
    public final NetworkType networkType() {
        return NetworkType.CONNECTED;
    }

    @Override
    public final ExistingWorkPolicy existingWorkPolicy() {
        // In WorkManager, KEEP leaves pending unique work of the same name in place and drops the
        // new request.
        return ExistingWorkPolicy.KEEP;
    }

    @Override
    public final int maxAttemptsCount() {
        return 5;
    }

    @Override
    public final String taskId() {
        return "tapsell_default_waterfall_request_task";
    }

    @Override
    public final KClass task() {
        return Reflection.getOrCreateKotlinClass(DefaultWaterfallsRequestTask.class);
    }
}
