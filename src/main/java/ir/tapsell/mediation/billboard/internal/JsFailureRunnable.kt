/*
 * On the UI executor, queues the failure log, then hands the page's message to the failure
 * handler.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.cpuExecutor

internal class JsFailureRunnable(
    private val api: BillboardJsInterface,
    private val message: String
) : () -> Unit {

    override fun invoke() {
        cpuExecutor(JsFailureLogger(message))
        api.onFailure.invoke(message)
    }
}
