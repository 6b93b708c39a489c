/*
 * Fixed settings for the one-time waterfall update work. It runs only with a network connection, a
 * new request replaces a pending one with the same id, and failures are retried with exponential
 * backoff.
 */
package ir.tapsell.mediation.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;
import ir.tapsell.mediation.tasks.WaterfallUpdateTask;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class WaterfallUpdateTaskOptions extends OneTimeTaskOptions {

    public static final WaterfallUpdateTaskOptions INSTANCE = new WaterfallUpdateTaskOptions();

    @Override
    public String taskId() {
        // This id makes the work unique, so REPLACE only affects requests that share this exact
        // string.
        return "tapsell_waterfall_update_task";
    }

    @Override
    public NetworkType networkType() {
        return NetworkType.CONNECTED;
    }

    @Override
    public KClass task() {
        return Reflection.getOrCreateKotlinClass(WaterfallUpdateTask.class);
    }

    @Override
    public ExistingWorkPolicy existingWorkPolicy() {
        return ExistingWorkPolicy.REPLACE;
    }

    @Override
    public BackoffPolicy backoffPolicy() {
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public Time backoffDelay() {
        // Exponential backoff grows the retry delay from this base, for example 30 s and then 60
        // s.
        return TimeKt.seconds(30L);
    }

    @Override
    public int maxAttemptsCount() {
        return 3;
    }

}
