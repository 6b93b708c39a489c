/*
 * Runs tasks on the Android main thread by posting them, either immediately or after a delay, to a
 * new Handler on the main looper. Each task is wrapped so that any Throwable it raises is caught
 * and logged at WTF level as a TapsellUnhandledException with this executor's name, instead of
 * propagating.
 */
package ir.tapsell.mediation.core.internal

import android.os.Handler
import android.os.Looper
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.TapsellUnhandledException
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.Time

internal class UiThreadExecutor : TapsellExecutor("ui thread") {
    override fun execute(command: Runnable) {
        Handler(Looper.getMainLooper()).post {
            runSafely(command)
        }
    }

    override fun schedule(delay: Time, f: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({
            runSafely(f)
        }, delay.toMillis())
    }

    private fun runSafely(command: Runnable) {
        try {
            command.run()
        } catch (e: Throwable) {
            reportUnhandled(e)
        }
    }

    private fun runSafely(f: () -> Unit) {
        try {
            f()
        } catch (e: Throwable) {
            reportUnhandled(e)
        }
    }

    private fun reportUnhandled(e: Throwable) {
        Tlog.wtf(
            tag = LogTag.T_TAPSELL, message = "Unhandled exception occurred in Tapsell SDK",
            throwable = TapsellUnhandledException(e),
            "Thread" to name
        )
    }
}
