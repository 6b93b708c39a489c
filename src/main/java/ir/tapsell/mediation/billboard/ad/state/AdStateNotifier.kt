/*
 * Fans billboard ad lifecycle events out to listeners: each trigger method logs a trace line and
 * pushes the ad id, or an info object built from it, into a relay. General listeners added through
 * the internal one-argument on methods receive every event of that kind. Per-ad listeners live in
 * maps keyed by ad id, and init hooks one forwarder per relay that calls only the listeners stored
 * under the event's id. Page pause and page resume skip relays and read their maps directly.
 * Impressions go through a per-id state so they are signalled once.
 */
package ir.tapsell.mediation.billboard.ad.state

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.internal.PlaybackPosition
import ir.tapsell.mediation.billboard.internal.ProgressUpdateInfo
import ir.tapsell.mediation.billboard.internal.addToList
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.LifecycleState
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.di.javax.inject.Inject
import ir.tapsell.mediation.LogTag as MediationLogTag

class AdStateNotifier @Inject constructor() {

    /**
     * Show init, impression, mute toggle and progress update relays get no per-ad map and no
     * forwarder in init, so only general listeners see them.
     */
    private val showInitRelay = PublishRelay<String>()

    private val resumeRelay = PublishRelay<String>()

    private val impressionRelay = PublishRelay<String>()

    private val clickRelay = PublishRelay<ClickedAdInfo>()

    private val pauseRelay = PublishRelay<String>()

    private val destroyRelay = PublishRelay<String>()

    private val rewardRelay = PublishRelay<String>()

    private val pageDismissRelay = PublishRelay<String>()

    private val muteToggleRelay = PublishRelay<String>()

    private val showFailureRelay = PublishRelay<FailedAdInfo>()

    private val dismissRelay = PublishRelay<String>()

    private val progressUpdateRelay = PublishRelay<ProgressUpdateInfo>()

    /**
     * Each map holds, per ad id, the callbacks added by the matching two-argument on method;
     * nothing in this class removes an entry, so callbacks stay for the life of this object.
     */
    private val specificAdResumeListeners: LinkedHashMap<String, MutableList<() -> Unit>> = linkedMapOf()
    private val specificAdClickListeners: LinkedHashMap<String, MutableList<(ClickedAdInfo) -> Unit>> = linkedMapOf()
    private val specificAdPauseListeners: LinkedHashMap<String, MutableList<() -> Unit>> = linkedMapOf()
    private val specificAdDestroyListeners: LinkedHashMap<String, MutableList<() -> Unit>> = linkedMapOf()
    private val specificAdRewardListeners: LinkedHashMap<String, MutableList<() -> Unit>> = linkedMapOf()
    private val specificAdPageDismissListeners: LinkedHashMap<String, MutableList<() -> Unit>> = linkedMapOf()
    private val specificAdShowFailureListeners: LinkedHashMap<String, MutableList<(FailedAdInfo) -> Unit>> = linkedMapOf()
    private val specificAdDismissListeners: LinkedHashMap<String, MutableList<() -> Unit>> = linkedMapOf()
    /**
     * Page pause and page resume have only these maps and no relay, so general listeners cannot
     * observe them.
     */
    private val specificAdPagePauseListeners: LinkedHashMap<String, MutableList<() -> Unit>> = linkedMapOf()
    private val specificAdPageResumeListeners: LinkedHashMap<String, MutableList<() -> Unit>> = linkedMapOf()

    /**
     * One LifecycleState per ad id, created by whichever of triggerImpression or onImpression runs
     * first for that id; getOrPut makes both use the same object afterwards.
     */
    private val impressionStates: LinkedHashMap<String, LifecycleState> = linkedMapOf()

    init {
        // Forward the general events to the listeners registered for the specific ad
        onDestroy { id -> specificAdDestroyListeners[id]?.forEach { it() } }
        onResume { id -> specificAdResumeListeners[id]?.forEach { it() } }
        // Click and show failure carry an info object, so the lookup key comes from its adId and
        // the same object is passed on to every listener.
        onClick { info -> specificAdClickListeners[info.adId]?.forEach { it(info) } }
        onPause { id -> specificAdPauseListeners[id]?.forEach { it() } }
        onReward { id -> specificAdRewardListeners[id]?.forEach { it() } }
        onPageDismiss { id -> specificAdPageDismissListeners[id]?.forEach { it() } }
        onDismiss { id -> specificAdDismissListeners[id]?.forEach { it() } }
        onShowFailure { info -> specificAdShowFailureListeners[info.adId]?.forEach { it(info) } }
    }

    // ------------------------------
    // Listener registration
    // ------------------------------

    internal fun onClick(todo: (ClickedAdInfo) -> Unit) {
        clickRelay.justDo(to = todo)
    }

    internal fun onShowInit(todo: (String) -> Unit) {
        showInitRelay.justDo(to = todo)
    }

    internal fun onDestroy(todo: (String) -> Unit) {
        destroyRelay.justDo(to = todo)
    }

    internal fun onDismiss(todo: (String) -> Unit) {
        dismissRelay.justDo(to = todo)
    }

    internal fun onImpression(todo: (String) -> Unit) {
        impressionRelay.justDo(to = todo)
    }

    internal fun onPause(todo: (String) -> Unit) {
        pauseRelay.justDo(to = todo)
    }

    internal fun onPageDismiss(todo: (String) -> Unit) {
        pageDismissRelay.justDo(to = todo)
    }

    internal fun onResume(todo: (String) -> Unit) {
        resumeRelay.justDo(to = todo)
    }

    internal fun onMuteToggle(todo: (String) -> Unit) {
        muteToggleRelay.justDo(to = todo)
    }

    internal fun onReward(todo: (String) -> Unit) {
        rewardRelay.justDo(to = todo)
    }

    internal fun onShowFailure(todo: (FailedAdInfo) -> Unit) {
        showFailureRelay.justDo(to = todo)
    }

    internal fun onProgressUpdate(todo: (ProgressUpdateInfo) -> Unit) {
        progressUpdateRelay.justDo(to = todo)
    }

    fun triggerShowInit(adId: String) {
        Tlog.trace(LogTag.T_BILLBOARD, MediationLogTag.T_SHOW, "Triggering ad show init")
        showInitRelay.accept(adId)
    }

    fun triggerDestroy(adId: String) {
        Tlog.trace(LogTag.T_BILLBOARD, MediationLogTag.T_SHOW, "Triggering ad destroy")
        destroyRelay.accept(adId)
    }

    internal fun triggerDismiss(id: String) {
        Tlog.trace(LogTag.T_BILLBOARD, MediationLogTag.T_SHOW, "Triggering ad dismiss")
        dismissRelay.accept(id)
    }

    // The impression is emitted only once per ad
    fun triggerImpression(id: String) {
        val state = impressionStates.getOrPut(id) { LifecycleState() }
        // Example: triggerImpression("a") twice; the first call finds a fresh state and emits "a",
        // the second sees it completed and emits nothing.
        if (!state.isCompleted) {
            Tlog.trace(LogTag.T_BILLBOARD, MediationLogTag.T_SHOW, "Triggering ad impression")
            impressionRelay.accept(id)
        }
        // complete() runs on every call, repeats included, and only after the relay accept; per-id
        // listeners from onImpression hang on this state rather than on impressionRelay.
        state.complete()
    }

    // ------------------------------
    // Mute + progress
    // ------------------------------

    internal fun triggerMuteToggle(adId: String) {
        Tlog.trace(LogTag.T_BILLBOARD, MediationLogTag.T_SHOW, "Triggering mute toggle")
        muteToggleRelay.accept(adId)
    }

    internal fun triggerProgressUpdate(adId: String, position: PlaybackPosition) {
        Tlog.trace(LogTag.T_BILLBOARD, MediationLogTag.T_SHOW, "Triggering ad progress update")
        progressUpdateRelay.accept(ProgressUpdateInfo(adId, position))
    }

    // ----------------------------
    // Ad trigger functions
    // ----------------------------

    fun triggerShowFailure(adId: String, message: String) {
        Tlog.trace(LogTag.T_BILLBOARD, MediationLogTag.T_SHOW, "Triggering ad show failure")
        // The failure message travels inside FailedAdInfo, which the init forwarder routes by its
        // adId.
        showFailureRelay.accept(FailedAdInfo(adId, message))
    }

    fun triggerResume(id: String) {
        Tlog.trace(LogTag.T_BILLBOARD, MediationLogTag.T_SHOW, "Triggering ad resume")
        resumeRelay.accept(id)
    }

    internal fun triggerClick(adId: String, elementTag: String) {
        Tlog.trace(LogTag.T_BILLBOARD, MediationLogTag.T_SHOW, "Triggering ad click")
        clickRelay.accept(ClickedAdInfo(adId, elementTag))
    }

    fun triggerPause(id: String) {
        Tlog.trace(LogTag.T_BILLBOARD, MediationLogTag.T_SHOW, "Triggering ad pause")
        pauseRelay.accept(id)
    }

    internal fun triggerPagePause(adId: String) {
        Tlog.trace(LogTag.T_BILLBOARD, MediationLogTag.T_SHOW, "Triggering page pause")
        // Calls the per-ad page pause listeners directly on the calling thread; an id with none
        // registered only logs.
        specificAdPagePauseListeners[adId]?.forEach {
            it()
        }
    }

    internal fun triggerPageResume(adId: String) {
        Tlog.trace(LogTag.T_BILLBOARD, MediationLogTag.T_SHOW, "Triggering page resume")
        specificAdPageResumeListeners[adId]?.forEach {
            it()
        }
    }

    internal fun triggerPageDismiss(adId: String) {
        Tlog.trace(LogTag.T_BILLBOARD, MediationLogTag.T_SHOW, "Triggering page dismiss")
        // Page dismiss, unlike page pause and resume, goes through a relay, so both general
        // listeners and the per-ad map, through the init forwarder, receive it.
        pageDismissRelay.accept(adId)
    }

    internal fun triggerReward(adId: String) {
        Tlog.trace(LogTag.T_BILLBOARD, MediationLogTag.T_SHOW, "Triggering ad reward")
        rewardRelay.accept(adId)
    }

    // --------------------------
    // Specific ad listeners
    // --------------------------
    fun onClick(id: String, todo: (ClickedAdInfo) -> Unit) {
        // Listeners registered here run only when triggerClick is called with this same ad id,
        // through the forwarder set up in init.
        specificAdClickListeners.addToList(id, todo)
    }

    internal fun onResume(id: String, todo: () -> Unit) {
        specificAdResumeListeners.addToList(id, todo)
    }

    internal fun onPause(id: String, todo: () -> Unit) {
        specificAdPauseListeners.addToList(id, todo)
    }

    internal fun onPageResume(id: String, todo: () -> Unit) {
        specificAdPageResumeListeners.addToList(id, todo)
    }

    internal fun onPagePause(id: String, todo: () -> Unit) {
        specificAdPagePauseListeners.addToList(id, todo)
    }

    fun onDestroy(id: String, todo: () -> Unit) {
        specificAdDestroyListeners.addToList(id, todo)
    }

    fun onDismiss(id: String, todo: () -> Unit) {
        specificAdDismissListeners.addToList(id, todo)
    }

    internal fun onPageDismiss(id: String, todo: () -> Unit) {
        specificAdPageDismissListeners.addToList(id, todo)
    }

    fun onReward(id: String, todo: () -> Unit) {
        specificAdRewardListeners.addToList(id, todo)
    }

    fun onShowFailure(id: String, todo: (FailedAdInfo) -> Unit) {
        specificAdShowFailureListeners.addToList(id, todo)
    }

    fun onImpression(id: String, todo: () -> Unit) {
        val state = impressionStates.getOrPut(id) { LifecycleState() }
        state.wait(todo)
    }

}
