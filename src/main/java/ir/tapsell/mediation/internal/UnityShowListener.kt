package ir.tapsell.mediation.internal

import ir.tapsell.mediation.LogTag.T_SHOW
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

/**
 * Hears a shown ad of any type: Unity is told of its clicks and its close, a failure is logged,
 * and every event is reported.
 */
internal class UnityShowListener(
    private val component: MediatorComponent,
    private val adId: String,
    private val reportManager: ReportManager,
) : AdListener, AdapterAdStateListener.Rewarded, AdapterAdStateListener.Interstitial,
    AdapterAdStateListener.AppOpen, AdapterAdStateListener.Banner, AdapterAdStateListener.Native {

    /**
     * Written by onRewarded and read by onAdClosed, which may run on other threads; volatile makes
     * the write visible to that read.
     */
    @Volatile
    private var rewarded = false

    /**
     * Only reported; Unity gets no message for an impression.
     */
    override fun onAdImpression() = reportManager.report(Report.Impression.Verified(adId))

    override fun onAdClicked() {
        // Unity is told of the click on the CPU executor, and the report below does not wait for
        // it.
        cpuExecutor(OnAdClickedAction(component, adId))
        reportManager.report(Report.Impression.Clicked(adId))
    }

    /**
     * A network that cannot tell how its ad's show ended closes it as UNKNOWN; an ad that gave its
     * reward before closing was watched through, so it counts as COMPLETED.
     */
    override fun onAdClosed(completionState: AdShowCompletionState) {
        // For example, rewarded and then closed as UNKNOWN gives COMPLETED. Any other state passes
        // through unchanged, as does UNKNOWN when no reward came.
        val state = if (rewarded && completionState == AdShowCompletionState.UNKNOWN) AdShowCompletionState.COMPLETED else completionState
        cpuExecutor(OnAdClosedAction(component, adId, state))
        reportManager.report(Report.Impression.Closed(adId, state))
    }

    override fun onRewarded() {
        // Must come before onAdClosed to turn an UNKNOWN close into COMPLETED.
        rewarded = true
        reportManager.report(Report.Impression.Rewarded(adId))
    }

    override fun onAdFailed(message: String) {
        // Unity gets no message for a failure; it is only logged and reported.
        Tlog.warn(T_SHOW, "Showing an ad failed", "Ad Id" to adId, "Message" to message)
        reportManager.report(Report.Impression.Failed(adId, message))
    }

    override fun onPaidEvent(revenue: AdRevenue) = reportManager.report(Report.Revenue(adId, revenue))
}
