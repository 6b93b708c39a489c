/*
 * Describes a button element of a billboard ad and builds its Android Button. createView applies
 * colors, an asset font with a fallback, alignment, line limits, ellipsizing, optional padding
 * removal, an exact text size and an optional clipping shape. Text that contains "%s" is left
 * unset at creation. It is filled on each event from the ad's progress relay in ProgressNotifier,
 * through progressUpdate. Because progressNotifier is injected in init, it is ready before
 * createView runs. Appearing calls the callback first, then starts the view animation. The other
 * lifecycle hooks do nothing.
 */
package ir.tapsell.mediation.billboard.ad.element.button

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintSet

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.animation.ViewAnimator
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.AppearCallback
import ir.tapsell.mediation.billboard.ad.element.Element
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.internal.ProgressNotifier
import ir.tapsell.mediation.billboard.internal.HorizontalAlignment
import ir.tapsell.mediation.billboard.internal.PlaybackPosition
import ir.tapsell.mediation.billboard.internal.ShapeOutlineProvider
import ir.tapsell.mediation.billboard.internal.TextTruncateMode
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.core.utils.common.seconds
import ir.tapsell.mediation.di.javax.inject.Inject

import java.util.Locale

internal class ButtonElement(
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    tag: String,
    appearTime: TriggerTime,
    hideTime: TriggerTime?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
    val text: String,
    val textColor: Int,
    val textFontName: String,
    val textSize: DimensionSize?,
    val textAlignment: HorizontalAlignment,
    val textMaxLines: Int,
    val backgroundColor: Int,
    val removeFontPadding: Boolean,
    val textEllipsize: TextTruncateMode?,
    val shape: Shape?

) : Element(
    Element.ElementType.Button,
    tag,
    adId,
    size,
    position,
    visibility,
    appearTime,
    hideTime,
    mandatory,
    onClick,
    appearAnimations
) {
    /**
     * Filled by component.inject in init and read in createView to find the ad's progress relay.
     */
    @Inject
    lateinit var progressNotifier: ProgressNotifier

    init {
        component.inject(this)
    }

    // Fills the "%s" placeholder of the text with the remaining seconds, written with Persian digits.
    internal fun progressUpdate(progress: PlaybackPosition) {
        // Texts without the placeholder are never changed after creation. replace swaps every
        // literal "%s" occurrence.
        if (text.contains("%s")) {
            // Example: duration 15000 and position 4200 give 10800 / 1000 = 10 by integer
            // division, which is passed to seconds(...). When position reaches or passes duration,
            // 0 is used, so the value never goes negative.
            val remainingSeconds = String.format(
                Locale("fa"),
                "%d",
                seconds(if (progress.duration > progress.position) (progress.duration - progress.position) / 1000 else 0L).time
            )
            (view as? Button)?.text = text.replace("%s", remainingSeconds)
        }
    }

    override fun createView(context: Context): View {

        return Button(context).apply {
            setTextColor(textColor)
            setBackgroundColor(backgroundColor)
            // Any exception while loading the named asset is logged, and the bundled vazir_regular
            // font is used instead.
            val typeface = try {
                Typeface.createFromAsset(
                    context.assets,
                    "fonts/${textFontName ?: "vazir_regular"}.ttf"
                )
            } catch (ex: Exception) {
                Tlog.error(
                    LogTag.T_BILLBOARD,
                    ir.tapsell.mediation.core.LogTag.T_UTILS,
                    "Could not find a font asset with the provided name",
                    "Name" to textFontName
                )
                Typeface.createFromAsset(context.assets, "fonts/vazir_regular.ttf")
            }
            setTypeface(typeface)
            gravity = this@ButtonElement.textAlignment.toGravity

            maxLines = textMaxLines
            // Lines are spaced at 0.75 of their normal height plus 1 pixel, which packs multi-line
            // labels tightly.
            setLineSpacing(1f, 0.75f)

            textEllipsize?.let { ellipsize = it.truncateAt }

            // Clears font padding, both the TextView and View minimum sizes, and the padding, so
            // the button shrinks to fit its text.
            if (removeFontPadding) {
                includeFontPadding = false
                setMinWidth(0)
                setMinHeight(0)
                minimumWidth = 0
                minimumHeight = 0
                setPadding(0, 0, 0, 0)
            }

            this@ButtonElement.textSize?.let {
                // Only an Exact size is applied, through TextView's setter in scaled pixels. Any
                // other DimensionSize keeps the default text size.
                if (it is DimensionSize.Exact) this.textSize = it.value
            }

            shape?.let {
                // The outline provider together with clipToOutline crops the drawn button to the
                // shape.
                outlineProvider = ShapeOutlineProvider(it, this)
                clipToOutline = true
            }

            // Placeholder texts stay empty until the first progress event arrives.
            if (!this@ButtonElement.text.contains("%s")) setText(this@ButtonElement.text)

            // getOrPut creates the ad's relay if it is missing, so the subscription works before
            // anything is published. Each call to createView adds another subscription.
            progressNotifier.relays.getOrPut(adId) { PublishRelay() }
                .justDo { progressUpdate(it) }
        }

    }

    /**
     * These hooks are empty because the button's only dynamic behavior comes from the progress
     * relay.
     */
    override fun onResume() {}
    override fun onPause() {}
    override fun onResize(context: Context, constraintSet: ConstraintSet) {}

    /**
     * The callback runs before the animation. The animation starts only if a view exists.
     */
    override fun onAppear(context: Context, onAppeared: AppearCallback) {
        onAppeared()
        view?.let { ViewAnimator.start(it, animation) }
    }

    override fun onDestroy() {}
    override fun onDisappear() {}

    companion object
}
