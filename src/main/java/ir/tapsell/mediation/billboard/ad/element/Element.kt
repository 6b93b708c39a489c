/*
 * Provides the abstract base for one billboard ad element. It tracks two separate states: a
 * lifecycle state (active, paused, paused on screen, destroyed) and an appearance state (appeared
 * or disappeared). Each public lifecycle method first checks the current state, then runs the
 * subclass hook, then records the new state. Recording a state publishes this element's tag to a
 * relay kept per adId. The class also writes size and visibility constraints for the current
 * orientation into a ConstraintSet, and sends clicks to the click notifier only while the element
 * is visible and active. Calls made in a state that does not allow them are only logged.
 */
package ir.tapsell.mediation.billboard.ad.element

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionRatioPattern
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.FillDimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.size.WrapContentDimensionSize
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.billboard.internal.DimensionConverter
import ir.tapsell.mediation.billboard.internal.SideAnchors
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.utils.common.fetchOrCreate
import java.util.Objects

abstract class Element(
    val type: ElementType,
    val tag: String,
    val adId: String,
    open val size: Size,
    val position: Position,
    val visibility: Visibility,
    val appearTime: TriggerTime,
    val hideTime: TriggerTime? = null,
    val mandatory: Boolean,
    val onClick: OnClick,
    val animation: List<Animation> = listOf()
) {

    /**
     * The same id is given to the created view in initiateView and addressed in setViewVisibility,
     * so the ConstraintSet entries reach this element's view.
     */
    val viewId = SideAnchors.idOf(tag)

    /**
     * Stays null until initiateView runs, and becomes null again after destroyView. Every access
     * uses a safe call, so the view-related steps do nothing while it is null.
     */
    var view: View? = null

    /**
     * Resolved when the element is constructed, so constructing any element throws
     * TapsellException if the component is not registered.
     */
    protected val component: BillboardComponent =
        TapsellInternals.getComponent(BillboardComponent::class.java)
            ?: throw TapsellException("Unable to get billboard component in element class")

    /**
     * Relays in these stores are looked up by adId and created on first use through fetchOrCreate;
     * they receive this element's tag.
     */
    private val elementStateStore = component.elementStateNotifier()

    private val adStateNotifier = component.adStateNotifier()

    private val onClickNotifier = component.onClickNotifier()

    /**
     * Nothing in this class sets APPEARED itself; that state is reached only through the public
     * updateAppearanceState.
     */
    private var appearanceState = AppearanceState.DISAPPEARED

    /**
     * None of the lifecycle methods below moves the element out of DESTROYED.
     */
    private var lifecycleState = LifecycleState.ACTIVE

    // region Lifecycle
    fun appearView(context: Context) {
        // Only an ACTIVE element can appear. A repeat call on an already appeared element is
        // ignored without a log, while any non-active state is logged.
        if (lifecycleState == LifecycleState.ACTIVE) {
            if (appearanceState == AppearanceState.DISAPPEARED) {
                Tlog.trace(
                    LogTag.T_BILLBOARD, LogTag.T_DRAW, "Appearing element.",
                    "Tag" to tag, "ViewExists" to (view != null)
                )
                // The appearance state is not changed here; onAppear receives the callback and the
                // subclass finishes the transition through it.
                onAppear(context, AppearCallback(this, context))
            }
        } else {
            logInvalidState("Appear")
        }
    }

    fun destroyView() {
        if (lifecycleState != LifecycleState.DESTROYED) {
            // onDestroy runs while the view is still attached, so the subclass can still reach it.
            // After that, DESTROYED publishes the tag to stateRelays, the view is hidden with GONE
            // and the reference is dropped. This works from any state except DESTROYED; a second
            // call only logs.
            onDestroy()
            updateLifecycleState(LifecycleState.DESTROYED)
            view?.visibility = View.GONE
            view = null
        } else {
            logInvalidState("Destroy")
        }
    }

    fun disappearView() {
        if (lifecycleState == LifecycleState.ACTIVE) {
            if (appearanceState == AppearanceState.APPEARED) {
                onDisappear()
                updateAppearanceState(AppearanceState.DISAPPEARED)
                // INVISIBLE keeps the view's space in the layout, unlike destroyView, which uses
                // GONE.
                view?.visibility = View.INVISIBLE
            }
        } else {
            logInvalidState("Disappear")
        }
    }

    fun pauseViewOnscreen() {
        // Requires ACTIVE, so an element that is already paused, of either kind, is logged and not
        // paused again.
        if (lifecycleState == LifecycleState.ACTIVE) {
            onPause()
            updateLifecycleState(LifecycleState.ONSCREEN_PAUSED)
        } else {
            logInvalidState("PauseOnscreen")
        }
    }

    fun pauseView() {
        when (lifecycleState) {
            LifecycleState.ACTIVE -> {
                onPause()
                updateLifecycleState(LifecycleState.PAUSED)
            }
            // An onscreen pause is left as it is, without a log, so pauseView never turns it into
            // a regular pause.
            LifecycleState.ONSCREEN_PAUSED -> Unit
            else -> logInvalidState("Pause")
        }
    }

    fun resumeViewOnscreen() {
        // Ends only an onscreen pause. resumeView ignores ONSCREEN_PAUSED, so that state can be
        // left only through this method.
        if (lifecycleState == LifecycleState.ONSCREEN_PAUSED) {
            onResume()
            updateLifecycleState(LifecycleState.ACTIVE)
        } else {
            logInvalidState("ResumeOnscreen")
        }
    }

    fun resumeView() {
        when (lifecycleState) {
            LifecycleState.PAUSED -> {
                onResume()
                updateLifecycleState(LifecycleState.ACTIVE)
            }
            LifecycleState.ONSCREEN_PAUSED -> Unit
            else -> logInvalidState("Resume")
        }
    }

    fun onShowFailure(error: Throwable) {
        // The failure tag is always published first. A mandatory element fails the whole ad and is
        // not destroyed here. An optional one is marked DISAPPEARED, which publishes to
        // dismissRelays, and is then destroyed, which publishes to stateRelays.
        elementStateStore.failureRelays.fetchOrCreate(adId).accept(tag)
        if (mandatory) {
            Tlog.error(
                LogTag.T_BILLBOARD, LogTag.T_DRAW,
                "Mandatory element show failure was called. Ad will be dismissed.", error,
                "Tag" to tag
            )
            adStateNotifier.triggerShowFailure(
                adId, "Mandatory element failed to be shown. ${error.message}"
            )
        } else {
            Tlog.warn(
                LogTag.T_BILLBOARD, LogTag.T_DRAW,
                "Element show failure was invoked. The element will be destroyed."
            )
            updateAppearanceState(AppearanceState.DISAPPEARED)
            destroyView()
        }
    }
    // endregion

    // region Events
    fun setViewVisibility(context: Context, constraintSet: ConstraintSet) {
        // Visibility is written into the ConstraintSet, not onto the view, so it takes effect only
        // when the set is applied.
        if (isVisible(context)) {
            constraintSet.setVisibility(viewId, View.VISIBLE)
        } else {
            constraintSet.setVisibility(viewId, View.INVISIBLE)
        }
    }

    fun dismissPage(adId: String) {
        // Uses the adId parameter, which shadows this element's own adId.
        adStateNotifier.triggerPageDismiss(adId)
    }

    /**
     * Returns false when the view is null. Example: on a 1080x1920 screen, a view 200 px wide at x
     * = -300 gives -300 + 200 = -100 < 0, so false; a view at (500, 2000) fails 2000 < 1920, so
     * false. A view that is only partly on screen counts as on screen.
     */
    fun isOnScreen(context: Context): Boolean {
        view?.let {
            // short-circuit : don't do any other expensive checks if the view isn't even visible.
            if (!it.isShown) {
                return false
            }

            // These initial values are overwritten by getLocationOnScreen.
            val locationOnScreen = intArrayOf(-1, -1)
            it.getLocationOnScreen(locationOnScreen)

            if (locationOnScreen[0] + it.width < 0 || locationOnScreen[1] + it.height < 0) {
                return false
            }

            val screenSize = Point()
            with(context.resources.displayMetrics) {
                screenSize.set(widthPixels, heightPixels)
            }

            if (locationOnScreen[0] < screenSize.x &&
                locationOnScreen[1] < screenSize.y
            ) {
                // view is within the range of the screen.
                return true
            }
        }
        return false
    }

    open fun setOnClickListener(context: Context) {
        view?.setOnClickListener {
            // Visibility is checked at click time, not when the listener is registered.
            // notifyClick also requires ACTIVE, so clicks while paused are dropped without a log.
            if (isVisible(context)) {
                notifyClick(context)
            } else {
                Tlog.error(
                    LogTag.T_BILLBOARD, LogTag.T_DRAW,
                    "Element click was invoked while in `Disappeared` state.",
                    "Tag" to tag,
                    "AppearanceState" to appearanceState,
                    "Visibility" to visibility
                )
            }
        }
    }

    fun initiateView(context: Context): View? {
        // createView may return null; then setOnClickListener does nothing. Calling this again
        // replaces the view and registers the listener on the new one.
        view = createView(context)?.apply {
            id = viewId
        }
        setOnClickListener(context)
        return view
    }

    fun resizeView(context: Context, constraintSet: ConstraintSet) {
        view?.let {
            val isLandscape = context.resources.configuration.orientation ==
                    Configuration.ORIENTATION_LANDSCAPE
            val orientationSize = with(size) { if (isLandscape) landscape() else portrait() }

            // When both dimensions are null the view fills its constraints. Otherwise each
            // non-null dimension below sets its own constraint, and a null one keeps whatever the
            // set already holds.
            if (orientationSize.width == null && orientationSize.height == null) {
                constraintSet.constrainWidth(it.id, ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(it.id, ConstraintSet.MATCH_CONSTRAINT)
            }

            orientationSize.height?.let { height ->
                when (height) {
                    FillDimensionSize -> constraintSet.constrainHeight(
                        it.id, ConstraintSet.MATCH_CONSTRAINT
                    )
                    is DimensionSize.Exact -> constraintSet.constrainHeight(
                        it.id, DimensionConverter.toPixels(height.value, context)
                    )
                    is DimensionSize.Percentage -> {
                        // A percentage must lie strictly between 0 and 1. For example, 0.5 gives
                        // half the parent's height, while 0 or 1.0 is logged and falls back to
                        // MATCH_CONSTRAINT.
                        if (height.value < 1f && height.value > 0f) {
                            constraintSet.constrainPercentHeight(it.id, height.value)
                        } else {
                            Tlog.error(
                                LogTag.T_BILLBOARD, LogTag.T_DRAW,
                                "Invalid value was provided for element size.",
                                "Value" to height.value
                            )
                            constraintSet.constrainHeight(it.id, ConstraintSet.MATCH_CONSTRAINT)
                        }
                    }
                    WrapContentDimensionSize -> constraintSet.constrainHeight(
                        it.id, ConstraintSet.WRAP_CONTENT
                    )
                }
            }
            orientationSize.width?.let { width ->
                when (width) {
                    FillDimensionSize -> constraintSet.constrainWidth(
                        it.id, ConstraintSet.MATCH_CONSTRAINT
                    )
                    is DimensionSize.Exact -> constraintSet.constrainWidth(
                        it.id, DimensionConverter.toPixels(width.value, context)
                    )
                    is DimensionSize.Percentage -> {
                        if (width.value < 1f && width.value > 0f) {
                            constraintSet.constrainPercentWidth(it.id, width.value)
                        } else {
                            Tlog.error(
                                LogTag.T_BILLBOARD, LogTag.T_DRAW,
                                "Invalid value was provided for element size.",
                                "Value" to width.value
                            )
                            constraintSet.constrainWidth(it.id, ConstraintSet.MATCH_CONSTRAINT)
                        }
                    }
                    WrapContentDimensionSize -> constraintSet.constrainWidth(
                        it.id, ConstraintSet.WRAP_CONTENT
                    )
                }
            }

            orientationSize.ratio?.let { ratio ->
                if (DimensionRatioPattern.REGEX.matches(ratio)) {
                    constraintSet.setDimensionRatio(it.id, ratio)
                } else {
                    Tlog.error(
                        LogTag.T_BILLBOARD, LogTag.T_DRAW,
                        "Invalid dimension ratio was provided for element size.",
                        "Value" to ratio
                    )
                }
            }

            orientationSize.padding?.let { padding ->
                it.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            }
        }
        // Runs even when the view is null, after the base constraints, so a subclass can override
        // them.
        onResize(context, constraintSet)
    }
    // endregion

    // region Call backs
    abstract fun createView(context: Context): View?

    abstract fun onAppear(context: Context, callback: AppearCallback)

    abstract fun onResize(context: Context, constraintSet: ConstraintSet)

    abstract fun onPause()

    abstract fun onResume()

    abstract fun onDisappear()

    abstract fun onDestroy()
    // endregion

    // region Helpers
    fun notifyClick(context: Context) {
        // Clicks outside ACTIVE are dropped without a log.
        if (lifecycleState == LifecycleState.ACTIVE) {
            onClickNotifier.onClick(context, adId, tag, onClick)
        }
    }

    fun isVisible(context: Context): Boolean {
        // A disappeared element is never visible. Once it has appeared, the landscape or portrait
        // flag decides.
        if (appearanceState == AppearanceState.APPEARED) {
            val isLandscape = context.resources.configuration.orientation ==
                    Configuration.ORIENTATION_LANDSCAPE
            return with(visibility) { if (isLandscape) landscape else portrait }
        }
        return false
    }

    /**
     * Identity depends only on adId and tag, so elements of different types with the same pair are
     * equal; hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean =
        other is Element && adId == other.adId && tag == other.tag

    override fun hashCode(): Int = Objects.hash(adId, tag)
    // endregion

    // region State changes
    fun updateLifecycleState(lifecycleState: LifecycleState) {
        // The state is set without any check against the current one. ACTIVE publishes to
        // visibilityRelays, both pause states to progressRelays, and DESTROYED to stateRelays.
        this.lifecycleState = lifecycleState
        Tlog.trace(
            LogTag.T_BILLBOARD, LogTag.T_DRAW, "Element new state received.",
            "ElementTag" to tag, "State" to lifecycleState.name
        )
        when (lifecycleState) {
            LifecycleState.ACTIVE ->
                elementStateStore.visibilityRelays.fetchOrCreate(adId).accept(tag)
            LifecycleState.PAUSED, LifecycleState.ONSCREEN_PAUSED ->
                elementStateStore.progressRelays.fetchOrCreate(adId).accept(tag)
            LifecycleState.DESTROYED ->
                elementStateStore.stateRelays.fetchOrCreate(adId).accept(tag)
        }
    }

    fun updateAppearanceState(appearanceState: AppearanceState) {
        // There is no check that the state changed, so repeated calls publish again: APPEARED to
        // animationRelays, DISAPPEARED to dismissRelays.
        this.appearanceState = appearanceState
        Tlog.trace(
            LogTag.T_BILLBOARD, LogTag.T_DRAW, "Element new appearance state received.",
            "ElementTag" to tag, "State" to appearanceState.name
        )
        when (appearanceState) {
            AppearanceState.APPEARED -> {
                elementStateStore.animationRelays.fetchOrCreate(adId)
                    .accept(tag)
            }
            AppearanceState.DISAPPEARED -> {
                elementStateStore.dismissRelays.fetchOrCreate(adId)
                    .accept(tag)
            }
        }
    }

    fun logInvalidState(methodName: String) {
        // Only logs; the method that called it returns without changing any state.
        Tlog.warn(
            LogTag.T_BILLBOARD, LogTag.T_DRAW,
            "Invalid element state was found when ${methodName} method was invoked.",
            "AppearanceState" to appearanceState.name,
            "LifecycleState" to lifecycleState.name,
            "Type" to type.name,
            "Tag" to tag
        )
    }
    // endregion

    enum class AppearanceState {
        APPEARED,
        DISAPPEARED
    }

    enum class LifecycleState {
        ACTIVE,
        PAUSED,
        ONSCREEN_PAUSED,
        DESTROYED
    }

    enum class ElementType {
        Webview,
        Image,
        Button,
        Video,
        Rectangle,
        Icon,
        DeviceBackButton,
        Progress
    }
}
