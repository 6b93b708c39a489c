/*
 * Forwards a WebView's JavaScript console output into the SDK log, tagged as billboard and
 * JavaScript. Message text, source and line are copied into a log item built on the CPU executor,
 * so logging stays off the calling thread.
 */
package ir.tapsell.mediation.billboard.internal

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.log.Tlog

internal class ConsoleLogChromeClient : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // The log item is built and logged later on the CPU executor, so the caller returns
        // without waiting for it.
        cpuExecutor {
            Tlog.LogItem(
                message = consoleMessage.message(),
                tags = mutableSetOf(
                    LogTag.T_BILLBOARD,
                    LogTag.T_JAVASCRIPT
                ),
                level = when (consoleMessage.messageLevel()) {
                    ConsoleMessage.MessageLevel.DEBUG -> LogLevel.DEBUG
                    ConsoleMessage.MessageLevel.ERROR -> LogLevel.ERROR
                    ConsoleMessage.MessageLevel.WARNING -> LogLevel.WARN
                    ConsoleMessage.MessageLevel.LOG -> LogLevel.INFO
                    ConsoleMessage.MessageLevel.TIP -> LogLevel.TRACE
                    else -> LogLevel.WARN
                },
                extras = mapOf(
                    "SourceId" to consoleMessage.sourceId(),
                    "LineNumber" to consoleMessage.lineNumber()
                )
            ).log()
        }
        // Returning the base class result leaves the choice about default console handling to
        // WebChromeClient.
        return super.onConsoleMessage(consoleMessage)
    }
}
