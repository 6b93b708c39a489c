/*
 * Exposes static entry points that forward native ad events, such as request success or failure,
 * clicks, impressions, impression failures and paid revenue, into the mediation core. Each call
 * wraps its arguments in a task object and hands it to cpuExecutor, keyed by the request id.
 */
package ir.tapsell.mediation.adapter.admob.unity

import ir.tapsell.mediation.adapter.admob.internal.NativeAdFailureNotifier
import ir.tapsell.mediation.adapter.admob.internal.NativeAdRevenueNotifier
import ir.tapsell.mediation.adapter.admob.internal.NativeClickTask
import ir.tapsell.mediation.adapter.admob.internal.NativeImpressionTask
import ir.tapsell.mediation.adapter.admob.internal.NativeRequestFailureTask
import ir.tapsell.mediation.adapter.admob.internal.NativeRequestSuccessTask
import ir.tapsell.mediation.core.internal.cpuExecutor

object Admob {

    @JvmStatic
    fun nativeRequestFailed(requestId: String?, reason: String?) {
        requestId?.run { cpuExecutor(NativeRequestFailureTask(requestId, reason)) }
    }

    @JvmStatic
    fun nativeRequestSucceeded(requestId: String?) {
        requestId?.run { cpuExecutor(NativeRequestSuccessTask(requestId)) }
    }

    @JvmStatic
    fun onNativeAdClick(requestId: String?) {
        requestId?.run { cpuExecutor(NativeClickTask(requestId)) }
    }

    @JvmStatic
    fun onNativeAdImpression(requestId: String?) {
        requestId?.run { cpuExecutor(NativeImpressionTask(requestId)) }
    }

    @JvmStatic
    fun onNativeAdImpressionFailure(requestId: String?, reason: String?) {
        // The reason may be null and is passed through unchanged; only requestId gates the call.
        requestId?.run { cpuExecutor(NativeAdFailureNotifier(requestId, reason)) }
    }

    @JvmStatic
    fun onNativeAdPaidEvent(requestId: String?, revenue: String?) {
        // A paid event needs both values; a null revenue drops it, just as a null requestId does.
        requestId?.run {
            revenue?.run { cpuExecutor(NativeAdRevenueNotifier(requestId, revenue)) }
        }
    }
}
