/*
 * A scheduled thread pool that logs task failures that would otherwise go unseen, tagging each
 * report with the pool's name.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.TapsellUnhandledException
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.Time
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class TapsellExecutor(
    val name: String,
    size: Int = 1,
) : ScheduledThreadPoolExecutor(size) {
    /**
     * Tasks sent through submit or schedule keep their exception inside a Future, so t arrives
     * null. Calling get() on a finished Future rethrows that exception. An ExecutionException has
     * its cause logged, and a CancellationException is logged as it is.
     */
    override fun afterExecute(runnable: Runnable, t: Throwable?) {
        super.afterExecute(runnable, t)
        var throwable: Throwable? = t
        if (throwable == null && runnable is Future<*>) {
            try {
                if (runnable.isDone) {
                    runnable.get()
                }
            } catch (ce: CancellationException) {
                throwable = ce
            } catch (ee: ExecutionException) {
                throwable = ee.cause
            } catch (ie: InterruptedException) {
                // This only restores the interrupt flag; nothing is logged.
                Thread.currentThread().interrupt() // ignore/reset
            }
        }
        if (throwable != null) {
            Tlog.wtf(LogTag.T_TAPSELL, "Unhandled exception occurred in Tapsell SDK", TapsellUnhandledException(throwable), "Thread" to name)
        }
    }

    open fun schedule(delay: Time, f: () -> Unit) {
        // The returned Future is dropped, so a failure in f shows up only through the afterExecute
        // log.
        super.schedule(Runnable { f() }, delay.toMillis(), TimeUnit.MILLISECONDS)
    }
}
