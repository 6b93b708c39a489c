/*
 * Describes how the event poster is scheduled as one-time work. It runs EventPosterTask under a
 * fixed ID, needs a connected network, and retries with exponential backoff from a 30-second base.
 * It keeps existing work of the same name instead of replacing it. Only retryCount varies, and
 * equality, hashing and toString rest on it alone.
 */
package ir.tapsell.mediation.billboard.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.billboard.ad.event.EventPosterTask;
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class EventPosterTaskOptions extends OneTimeTaskOptions {
    public final int retryCount;

    public EventPosterTaskOptions(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public KClass task() {
        return Reflection.getOrCreateKotlinClass (EventPosterTask.class);
    }

    @Override
    public int maxAttemptsCount() {
        // Passed through unchanged with no range check, so a retryCount of 0 reports 0 attempts.
        return this.retryCount;
    }

    @Override
    public String taskId() {
        return "tapsell_billboard_event_poster_task";
    }

    @Override
    public NetworkType networkType() {
        return NetworkType.CONNECTED;
    }

    @Override
    public BackoffPolicy backoffPolicy() {
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public Time backoffDelay() {
        // Under WorkManager's exponential policy this base doubles per retry: 30 s, then 60 s,
        // then 120 s.
        return TimeKt.seconds (30L);
    }

    @Override
    public ExistingWorkPolicy existingWorkPolicy() {
        return ExistingWorkPolicy.KEEP;
    }

    /**
     * Equals retryCount itself, so 5 hashes to 5, which stays consistent with equals.
     */
    public int hashCode() {
        return Integer.valueOf (this.retryCount).hashCode ();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventPosterTaskOptions)) {
            return false;
        }
        return this.retryCount == ((EventPosterTaskOptions) other).retryCount;
    }

    public String toString() {
        return "Options(retryCount=" + this.retryCount + ')';
    }
}
