/*
 * One shared, stateless set of one-time task options for BillboardConfigFetchTask. It requires a
 * connected network, uses a 30-second base delay with exponential backoff, reports a maximum
 * attempt count of 2, and replaces unfinished work under the same task id.
 */
package ir.tapsell.mediation.billboard.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask;
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class BillboardConfigFetchTaskOptions extends OneTimeTaskOptions {
    public static final BillboardConfigFetchTaskOptions instance = new BillboardConfigFetchTaskOptions();

    @Override
    public final Time backoffDelay() {
        return TimeKt.seconds(30L);
    }

    @Override
    public final BackoffPolicy backoffPolicy() {
        // Under WorkManager's EXPONENTIAL policy the base delay doubles on each retry, for example
        // 30 s, then 60 s, then 120 s.
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public final ExistingWorkPolicy existingWorkPolicy() {
        // REPLACE: enqueuing under an id that still has unfinished work cancels that work and runs
        // the new request instead.
        return ExistingWorkPolicy.REPLACE;
    }

    @Override
    public final NetworkType networkType() {
        return NetworkType.CONNECTED;
    }

    @Override
    public final String taskId() {
        return "billboard_one_time_config_fetch_task";
    }

    @Override
    public final int maxAttemptsCount() {
        return 2;
    }

    @Override
    public final KClass task() {
        return Reflection.getOrCreateKotlinClass(BillboardConfigFetchTask.class);
    }
}
