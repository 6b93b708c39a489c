/*
 * Options for CallbackCallerTask that differ only in their retry count. That count is returned as
 * the maximum attempt count and alone decides equality, hash code and string form. Network type,
 * 30-second exponential backoff and task id are fixed for every instance.
 */
package ir.tapsell.mediation.billboard.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask;
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class CallbackCallerTaskOptions extends OneTimeTaskOptions {
    /**
     * Not range-checked: whatever value is passed, 0 or negative included, is reported unchanged
     * by maxAttemptsCount.
     */
    public final int retryCount;

    public CallbackCallerTaskOptions(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public final Time backoffDelay() {
        return TimeKt.seconds(30L);
    }

    @Override
    public final BackoffPolicy backoffPolicy() {
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality ignores everything except retryCount, consistent with hashCode returning
        // retryCount, so two instances built with 3 are equal and hash alike.
        return (obj instanceof CallbackCallerTaskOptions) && this.retryCount == ((CallbackCallerTaskOptions) obj).retryCount;
    }

    @Override
    public final ExistingWorkPolicy existingWorkPolicy() {
        // APPEND_OR_REPLACE: new work under the same id is chained after unfinished work; if the
        // earlier work failed or was cancelled, the chain is replaced instead.
        return ExistingWorkPolicy.APPEND_OR_REPLACE;
    }

    @Override
    public final int hashCode() {
        return this.retryCount;
    }

    @Override
    public final int maxAttemptsCount() {
        return this.retryCount;
    }

    @Override
    public final NetworkType networkType() {
        return NetworkType.CONNECTED;
    }

    @Override
    public final String taskId() {
        return "tapsell_billboard_callback_caller_task";
    }

    @Override
    public final String toString() {
        // For retryCount 3 this yields Options(retryCount=3).
        return new StringBuilder().append("Options(retryCount=").append(this.retryCount).append(')').toString();
    }

    @Override
    public final KClass task() {
        return Reflection.getOrCreateKotlinClass(CallbackCallerTask.class);
    }
}
