/*
 * Top-level shortcuts to the shared TapsellExecutors pools for computation, IO and UI work. Each
 * pool has three forms: one returns the pool itself, one runs a lambda through execute, and one
 * passes a Time delay and the lambda to the pool's schedule.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.utils.common.Time
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

fun cpuExecutor(): ExecutorService = TapsellExecutors.computationExecutor
fun ioExecutor(): ExecutorService = TapsellExecutors.ioExecutor
fun uiExecutor(): Executor = TapsellExecutors.uiExecutor

fun cpuExecutor(f: () -> Unit) = TapsellExecutors.computationExecutor.execute { f() }
fun ioExecutor(f: () -> Unit) = TapsellExecutors.ioExecutor.execute { f() }
fun uiExecutor(f: () -> Unit) = TapsellExecutors.uiExecutor.execute { f() }

fun cpuExecutor(delay: Time, f: () -> Unit) = TapsellExecutors.computationExecutor.schedule(delay, f)
fun ioExecutor(delay: Time, f: () -> Unit) = TapsellExecutors.ioExecutor.schedule(delay, f)
fun uiExecutor(delay: Time, f: () -> Unit) = TapsellExecutors.uiExecutor.schedule(delay, f)
