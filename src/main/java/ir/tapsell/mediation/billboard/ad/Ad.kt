/*
 * Models a billboard ad as pages that each render their elements onto a layout and schedule timed
 * events through a shared timer from the billboard component. Drawing a page first paints and lays
 * out its elements, then registers pause, completion and dismiss triggers keyed by the ad id.
 * Pause, resume and redraw pass through to the elements and the pause-layout drawer. Completion
 * flags set by those triggers are later read by the ad to decide whether all reward pages were
 * finished.
 */
package ir.tapsell.mediation.billboard.ad

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimer
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.element.Element
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.billboard.internal.BillboardDrawer
import ir.tapsell.mediation.billboard.internal.PauseLayoutDrawer
import ir.tapsell.mediation.billboard.internal.ThreadMode
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import java.util.Objects

class Ad(
    val id: String,
    val type: AdType,
    val pages: List<Page>,
    val rewardPages: List<String>,
    val callbacks: List<Callback>,
) {
    /**
     * Pages compare and hash by ad id and tag only, so two pages sharing a tag in one ad are equal
     * whatever their elements.
     */
    class Page(
        val tag: String,
        val adId: String,
        val elements: List<Element>,
        val backgroundColor: Color,
        val dismissTime: TriggerTime?,
        val pauseLayout: PauseLayout?,
        val completeTime: TriggerTime,
    ) {
        /**
         * Resolved when each page is built, and a missing component throws TapsellException, so
         * the billboard component must be registered before pages are created.
         */
        private val component =
            TapsellInternals.getComponent(BillboardComponent::class.java)
                ?: throw TapsellException("Unable to find billboard component in ad page")
        private val triggerResolver: DrawTimer = component.triggerResolver()
        private val adStateNotifier: AdStateNotifier = component.adStateNotifier()
        private val layoutDrawHelper: BillboardDrawer = component.layoutDrawHelper()
        private val pauseLayoutDrawer: PauseLayoutDrawer = component.pauseLayoutDrawer()

        /**
         * Set to true only by the completion trigger, and read by areRewardPagesCompleted.
         */
        var completed: Boolean = false

        /**
         * A null layout still renders elements and schedules completion and dismiss, but skips the
         * pause layout, which needs a container to draw into.
         */
        fun draw(mainLayout: ConstraintLayout?) {
            mainLayout?.setBackgroundColor(backgroundColor.value)
            layoutDrawHelper.renderElements(mainLayout, elements)
            if (mainLayout != null) {
                schedulePause(mainLayout)
            }
            scheduleComplete()
            scheduleDismiss()
        }

        /**
         * Reapplies constraints to elements that are already rendered and reschedules no timers.
         */
        fun reDraw(mainLayout: ConstraintLayout) {
            layoutDrawHelper.applyConstraints(mainLayout, elements)
            pauseLayoutDrawer.redraw(pauseLayout)
        }

        fun pause() {
            adStateNotifier.triggerPagePause(adId)
            elements.forEach { it.pauseView() }
            pauseLayoutDrawer.pauseLayout(pauseLayout)
        }

        fun resume() {
            adStateNotifier.triggerPageResume(adId)
            elements.forEach { it.resumeView() }
            pauseLayoutDrawer.resumeLayout(pauseLayout)
        }

        /**
         * Returns true as soon as any one element reports being on screen, so a page with no
         * elements is never on screen.
         */
        fun isOnScreen(context: Context): Boolean {
            elements.forEach {
                if (it.isOnScreen(context)) {
                    return true
                }
            }
            return false
        }

        data class PauseLayout(
            val appearTime: List<TriggerTime>,
            val dismissTime: List<TriggerTime>,
            val windowDimLevel: Float,
            val elements: List<Element>,
        )

        // Shows the pause layout at each appear time and hides it again at each dismiss time.
        private fun schedulePause(mainLayout: ConstraintLayout) {
            if (pauseLayout != null) {
                pauseLayout.appearTime.forEach {
                    triggerResolver.schedule(it, adId, ThreadMode.MAIN) {
                        adStateNotifier.triggerPagePause(adId)
                        // The scheduled pause uses the on-screen variants, while pause() calls
                        // pauseView.
                        elements.forEach { element -> element.pauseViewOnscreen() }
                        pauseLayoutDrawer.drawPauseLayout(pauseLayout, mainLayout)
                    }
                }
                pauseLayout.dismissTime.forEach {
                    triggerResolver.schedule(it, adId, ThreadMode.MAIN) {
                        adStateNotifier.triggerPageResume(adId)
                        elements.forEach { element -> element.resumeViewOnscreen() }
                        pauseLayoutDrawer.disappearLayout(pauseLayout)
                    }
                }
            }
        }

        /**
         * Destroys both the main and the pause-layout elements, then the drawer's view.
         */
        fun destroy() {
            elements.forEach { it.destroyView() }
            pauseLayout?.let {
                it.elements.forEach { element -> element.destroyView() }
            }
            pauseLayoutDrawer.destroyView()
        }

        private fun scheduleComplete() {
            triggerResolver.schedule(completeTime, adId, ThreadMode.MAIN) {
                Tlog.debug(
                    LogTag.T_BILLBOARD,
                    LogTag.T_DRAW,
                    "Ad page was completed.",
                    "Tag" to tag
                )
                completed = true
            }
        }

        private fun scheduleDismiss() {
            dismissTime?.let {
                triggerResolver.schedule(it, adId, ThreadMode.MAIN) {
                    adStateNotifier.triggerPageDismiss(adId)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            return other is Page && adId == other.adId && tag == other.tag
        }

        override fun hashCode(): Int {
            return Objects.hash(adId, tag)
        }
    }

    /**
     * Returns false when there are no reward pages. Otherwise it collects the tags of completed
     * pages and checks that every reward tag is among them. For example, with rewardPages [a, b],
     * completed page a alone gives false, while completed pages a, b and c give true.
     */
    fun areRewardPagesCompleted(): Boolean {
        if (rewardPages.isNotEmpty()) {
            val completedPages = pages.filter { it.completed }.map { it.tag }
            if (completedPages.toSet().containsAll(rewardPages)) {
                return true
            }
        }
        return false
    }
}
