package ir.tapsell.mediation.core.internal.task

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.seconds
import kotlin.reflect.KClass

/**
 * How a task runs once: its unique name, what happens to a pending one of that name, the network
 * it needs, and its retries.
 */
abstract class OneTimeTaskOptions {
    abstract fun taskId(): String
    abstract fun task(): KClass<out ListenableWorker>
    /**
     * KEEP: if a task of the same name is pending or running, it stays and the new request is
     * dropped.
     */
    open fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.KEEP
    open fun networkType(): NetworkType = NetworkType.NOT_REQUIRED
    open fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL
    /**
     * With EXPONENTIAL and 30 s, retries wait about 30 s, 60 s, 120 s and so on.
     */
    open fun backoffDelay(): Time = seconds(30L)
    /**
     * Sent to the task as input, where it decides the final attempt.
     */
    open fun maxAttemptsCount(): Int = 3
}

/**
 * How a task repeats: its unique name and its interval; scheduling it again updates the interval.
 */
abstract class PeriodicTaskOptions {
    abstract fun taskId(): String
    abstract fun task(): KClass<out ListenableWorker>
    abstract fun repeatInterval(): Time
    open fun existingWorkPolicy(): ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.UPDATE
    /**
     * Periodic tasks wait for a connection by default; one-time tasks do not.
     */
    open fun networkType(): NetworkType = NetworkType.CONNECTED
}
