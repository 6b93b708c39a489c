/*
 * Data classes for each kind of page element in an ad response. Every kind carries the common
 * fields declared abstract here, followed by its own content fields. The defaults fill in values
 * the server may leave out, and only Loading is marked for a generated Moshi adapter.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.internal.HorizontalAlignment
import ir.tapsell.mediation.billboard.internal.ImageScaleMode
import ir.tapsell.mediation.billboard.internal.TextTruncateMode

/**
 * An element of a page as the ad server sends it; colours are "#RRGGBB" or "#AARRGGBB" strings.
 */
sealed class ElementModel {
    abstract val tag: String
    abstract val size: Size
    abstract val position: Position
    abstract val visibility: Visibility
    abstract val appearTime: TriggerTime
    /**
     * hideTime defaults to null in every kind except Loading, where it has no default.
     * appearAnimations defaults to an empty list in every kind.
     */
    abstract val hideTime: TriggerTime?
    abstract val mandatory: Boolean
    /**
     * mandatory and onClick have no default in any kind.
     */
    abstract val onClick: OnClick
    abstract val appearAnimations: List<Animation>

    /**
     * content defaults to an empty string and webviewType to BILLBOARD; url has no default.
     */
    data class Webview(
        override val tag: String, override val size: Size, override val position: Position,
        override val visibility: Visibility, override val appearTime: TriggerTime, override val hideTime: TriggerTime? = null,
        override val mandatory: Boolean, override val onClick: OnClick, override val appearAnimations: List<Animation> = listOf(),
        val url: String,
        val content: String = "",
        val webviewType: Type = Type.BILLBOARD,
    ) : ElementModel() {
        enum class Type { BILLBOARD, PLAYABLE, LEGACY_PLAY_BANNER, LEGACY_PLAY_DEFAULT_BANNER }
    }

    /**
     * Images scale with FIT_CENTER unless scaleType says otherwise, and they have no placeholder
     * by default.
     */
    data class Image(
        override val tag: String, override val size: Size, override val position: Position,
        override val visibility: Visibility, override val appearTime: TriggerTime, override val hideTime: TriggerTime? = null,
        override val mandatory: Boolean, override val onClick: OnClick, override val appearAnimations: List<Animation> = listOf(),
        val url: String,
        val scaleType: ImageScaleMode = ImageScaleMode.FIT_CENTER,
        val placeholder: Placeholder? = null,
    ) : ElementModel()

    /**
     * Text and background colours have no default. By default the text is one line, centred and in
     * vazir_regular, with no set size, truncation or shape, and font padding kept.
     */
    data class Button(
        override val tag: String, override val size: Size, override val position: Position,
        override val visibility: Visibility, override val appearTime: TriggerTime, override val hideTime: TriggerTime? = null,
        override val mandatory: Boolean, override val onClick: OnClick, override val appearAnimations: List<Animation> = listOf(),
        val text: String,
        val textColor: String,
        val textFontName: String = "vazir_regular",
        val textSize: DimensionSize? = null,
        val textAlignment: HorizontalAlignment = HorizontalAlignment.CENTER,
        val textMaxLines: Int = 1,
        val backgroundColor: String,
        val removeFontPadding: Boolean = false,
        val textEllipsize: TextTruncateMode? = null,
        val shape: Shape? = null,
    ) : ElementModel()

    /**
     * Carries only the common fields and has no content of its own.
     */
    data class DeviceBackButton(
        override val tag: String, override val size: Size, override val position: Position,
        override val visibility: Visibility, override val appearTime: TriggerTime, override val hideTime: TriggerTime? = null,
        override val mandatory: Boolean, override val onClick: OnClick, override val appearAnimations: List<Animation> = listOf(),
    ) : ElementModel()

    /**
     * This is the only kind whose size is a MediaSize rather than a plain Size. The shutter colour
     * defaults to opaque black and both keep flags default to false, matching the settings
     * VideoView takes through its setters.
     */
    data class Video(
        override val tag: String, override val size: MediaSize, override val position: Position,
        override val visibility: Visibility, override val appearTime: TriggerTime, override val hideTime: TriggerTime? = null,
        override val mandatory: Boolean, override val onClick: OnClick, override val appearAnimations: List<Animation> = listOf(),
        val url: String,
        val placeholder: Placeholder? = null,
        val shutterBackgroundColor: String = "#FF000000",
        val keepShutterOnVideoRender: Boolean = false,
        val keepContentOnPlayerReset: Boolean = false,
    ) : ElementModel()

    data class Icon(
        override val tag: String, override val size: Size, override val position: Position,
        override val visibility: Visibility, override val appearTime: TriggerTime, override val hideTime: TriggerTime? = null,
        override val mandatory: Boolean, override val onClick: OnClick, override val appearAnimations: List<Animation> = listOf(),
        val name: String,
    ) : ElementModel()

    /**
     * color is required and shape is optional.
     */
    data class Rectangle(
        override val tag: String, override val size: Size, override val position: Position,
        override val visibility: Visibility, override val appearTime: TriggerTime, override val hideTime: TriggerTime? = null,
        override val mandatory: Boolean, override val onClick: OnClick, override val appearAnimations: List<Animation> = listOf(),
        val color: String,
        val shape: Shape? = null,
    ) : ElementModel()

    /**
     * A progress bar; the JSON "type" of this element is "Progress".
     */
    @JsonClass(generateAdapter = true)
    data class Loading(
        override val tag: String, override val size: Size, override val position: Position,
        override val visibility: Visibility, override val appearTime: TriggerTime, override val hideTime: TriggerTime?,
        override val mandatory: Boolean, override val onClick: OnClick, override val appearAnimations: List<Animation> = listOf(),
        val progressColor: String,
        val trackColor: String,
        val backgroundColor: String,
        val indeterminate: Boolean = false,
        val horizontal: Boolean = false,
        val shape: Shape? = null,
    ) : ElementModel()
}
