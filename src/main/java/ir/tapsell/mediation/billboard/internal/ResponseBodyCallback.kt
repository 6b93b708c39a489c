/*
 * Adapts a SendSuccessAction into a response-body callback: the body is ignored and the action
 * always runs.
 */
package ir.tapsell.mediation.billboard.internal

import okhttp3.ResponseBody

internal class ResponseBodyCallback(
    private val action: SendSuccessAction,
) : Function1<ResponseBody, Unit> {
    override fun invoke(body: ResponseBody) {
        action()
    }
}
