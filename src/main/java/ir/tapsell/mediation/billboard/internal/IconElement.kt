/*
 * Shows a bundled icon in an ImageView loaded by IconLoader. At construction the element takes its
 * notifier from the component and observes mute toggles for its ad. On each toggle, a speaker icon
 * swaps to its pair and any existing view is redrawn.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.animation.ViewAnimator
import ir.tapsell.mediation.billboard.ad.element.AppearCallback
import ir.tapsell.mediation.billboard.ad.element.Element

/**
 * The icon element: one of the bundled icons, by [name]; a speaker icon turns over when the ad is
 * muted or unmuted.
 */
internal class IconElement(params: ElementParams, val name: String) :
    AbstractElement(params, Element.ElementType.Icon) {
    lateinit var muteToggleNotifier: MuteToggleNotifier
    /**
     * The current icon. createView reads it, so a view built after toggles shows the current
     * speaker state.
     */
    private var iconName = name

    init {
        component.inject(this)
        muteToggleNotifier.observe(adId) {
            // For example, ic_speaker_on becomes ic_speaker_off and a second toggle turns it back;
            // any other name returns early and stays unchanged.
            iconName = SPEAKER_ICONS[iconName] ?: return@observe
            (view as? ImageView)?.apply { setImageDrawable(IconLoader.load(context, iconName)) }
        }
    }

    override fun createView(context: Context): View =
        ImageView(context).apply { setImageDrawable(IconLoader.load(context, iconName)) }

    override fun onAppear(context: Context, callback: AppearCallback) {
        callback()
        view?.let { ViewAnimator.start(it, animation) }
    }

    override fun onResize(context: Context, constraintSet: ConstraintSet) = Unit

    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun onDisappear() = Unit

    override fun onDestroy() = Unit

    private companion object {
        val SPEAKER_ICONS = mapOf("ic_speaker_on" to "ic_speaker_off", "ic_speaker_off" to "ic_speaker_on")
    }
}
