/*
 * Short top-level wrappers over the three shared pools in TapsellExecutors: CPU, IO and UI. Each
 * pool has an accessor, a run-now form that calls execute, and a delayed form that calls schedule
 * with a Time.
 */
package ir.tapsell.internal

import ir.tapsell.TapsellExecutors
import ir.tapsell.utils.common.Time

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

internal fun cpuExecutor(): ExecutorService = TapsellExecutors.cpuExecutor
internal fun ioExecutor(): ExecutorService = TapsellExecutors.ioExecutor
/**
 * The UI pool is typed as a plain Executor, so callers get no shutdown or future-returning methods
 * through it.
 */
internal fun uiExecutor(): Executor = TapsellExecutors.uiExecutor

internal fun cpuExecutor(f: () -> Unit) {
    TapsellExecutors.cpuExecutor.execute(f)
}

internal fun ioExecutor(f: () -> Unit) {
    TapsellExecutors.ioExecutor.execute(f)
}

internal fun uiExecutor(f: () -> Unit) {
    TapsellExecutors.uiExecutor.execute(f)
}

internal fun cpuExecutor(delay: Time, f: () -> Unit) {
    TapsellExecutors.cpuExecutor.schedule(delay, f)
}

internal fun ioExecutor(delay: Time, f: () -> Unit) {
    TapsellExecutors.ioExecutor.schedule(delay, f)
}

internal fun uiExecutor(delay: Time, f: () -> Unit) {
    TapsellExecutors.uiExecutor.schedule(delay, f)
}
