/*
 * Trace-logs a webview element click with its element id and raw click info;
 * JsElementClickRunnable queues it on the CPU executor.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class ElementClickLogger(
    private val elementId: String,
    private val onClick: String
) : () -> Unit {

    override fun invoke() {
        Tlog.trace(
            LogTag.T_BILLBOARD,
            "Webview ad element was clicked.",
            "ElementId" to elementId,
            "OnClick" to onClick
        )
    }
}
