/*
 * Runs on the UI executor for each page click: it queues a trace log, then decodes the click info
 * for the handler.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class JsElementClickRunnable(
    private val api: BillboardJsInterface,
    private val onClick: String,
    private val elementId: String
) : () -> Unit {

    override fun invoke() {
        cpuExecutor(ElementClickLogger(elementId, onClick))
        // A null decode result throws TapsellException inside this UI task instead of reaching the
        // handler.
        api.onClick(
            api.onClickAdapter.value.fromJson(onClick)
                ?: throw TapsellException("Invalid value was received in webview ad on click info: $onClick")
        )
    }
}
