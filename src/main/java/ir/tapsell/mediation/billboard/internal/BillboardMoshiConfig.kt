/*
 * Configures a Moshi builder so that each billboard model base class decodes to the subtype named
 * by its "type" field. Each builder.add installs one RuntimeJsonAdapterFactory keyed on a base
 * class, pairing labels with either a subclass or a single shared instance. The ad factory is
 * appended last. Nothing is decoded here; the code only fixes which labels map to which types.
 */
package ir.tapsell.mediation.billboard.internal

import com.squareup.moshi.Moshi
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.AdJsonAdapterFactory
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.FillDimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.WrapContentDimensionSize
import ir.tapsell.mediation.billboard.ad.draw.timing.Half
import ir.tapsell.mediation.billboard.ad.draw.timing.Quarter
import ir.tapsell.mediation.billboard.ad.draw.timing.ThreeQuarter
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.ElementModel
import ir.tapsell.mediation.core.utils.common.RuntimeJsonAdapterFactory

// Registers the polymorphic JSON adapters used by the billboard models.
internal object BillboardMoshiConfig : (Moshi.Builder) -> Unit {

    /**
     * Moshi consults added factories in the order they were added, so these come ahead of any
     * factory added to the builder later.
     */
    override fun invoke(builder: Moshi.Builder) {
        // Labels come from AdType constant names, so renaming a constant changes the accepted
        // label; for example, "BANNER" decodes to AdRequest.Banner.
        builder.add(
            RuntimeJsonAdapterFactory.of(AdRequest::class.java, "type")
                .registerSubtype(AdRequest.Rewarded::class.java, AdType.REWARDED.name)
                .registerSubtype(AdRequest.Interstitial::class.java, AdType.INTERSTITIAL.name)
                .registerSubtype(AdRequest.Banner::class.java, AdType.BANNER.name)
                .registerSubtype(AdRequest.Native::class.java, AdType.NATIVE.name)
                .registerSubtype(AdRequest.PreRoll::class.java, AdType.PRE_ROLL.name)
        )
        // WrapContentDimensionSize and FillDimensionSize are registered as instances rather than classes,
        // so those labels decode to that one shared value.
        builder.add(
            RuntimeJsonAdapterFactory.of(DimensionSize::class.java, "type")
                .registerSubtype(DimensionSize.Percentage::class.java, "PERCENTAGE")
                .registerSubtype(DimensionSize.Exact::class.java, "EXACT")
                .registerSubtype(WrapContentDimensionSize, "WRAP_CONTENT")
                .registerSubtype(FillDimensionSize, "MATCH_CONSTRAINT")
        )
        // Start and Complete are classes, while QUARTER, HALF and THREE_QUARTER map to the shared
        // Quarter, Half and ThreeQuarter instances, so each of those labels yields that one
        // object.
        builder.add(
            RuntimeJsonAdapterFactory
                .of(TriggerTime.VideoRelative.PlaybackPosition::class.java, "type")
                .registerSubtype(
                    TriggerTime.VideoRelative.PlaybackPosition.Start::class.java,
                    "START"
                )
                .registerSubtype(Quarter, "QUARTER")
                .registerSubtype(Half, "HALF")
                .registerSubtype(ThreeQuarter, "THREE_QUARTER")
                .registerSubtype(
                    TriggerTime.VideoRelative.PlaybackPosition.Complete::class.java,
                    "COMPLETE"
                )
        )
        // Trigger times use three upper-case labels; for example, {"type":"ELEMENT_RELATIVE"}
        // decodes to TriggerTime.ElementRelative.
        builder.add(
            RuntimeJsonAdapterFactory.of(TriggerTime::class.java, "type")
                .registerSubtype(TriggerTime.Exact::class.java, "EXACT")
                .registerSubtype(
                    TriggerTime.VideoRelative::class.java,
                    "VIDEO_PLAYBACK_RELATIVE"
                )
                .registerSubtype(
                    TriggerTime.ElementRelative::class.java,
                    "ELEMENT_RELATIVE"
                )
        )
        // Shape labels are capitalised words. "Circle" maps to the shared DefaultShape.INSTANCE
        // rather than to a Shape subclass, so every circle decodes to that one object.
        builder.add(
            RuntimeJsonAdapterFactory.of(Shape::class.java, "type")
                .registerSubtype(Shape.Rounded::class.java, "Rounded")
                .registerSubtype(DefaultShape.INSTANCE, "Circle")
                .registerSubtype(Shape.AllRounded::class.java, "AllRounded")
        )
        // Placeholders decode to one of three classes; for example, "DOTS" becomes
        // Placeholder.Dots.
        builder.add(
            RuntimeJsonAdapterFactory.of(Placeholder::class.java, "type")
                .registerSubtype(Placeholder.Circular::class.java, "CIRCULAR")
                .registerSubtype(Placeholder.Dots::class.java, "DOTS")
                .registerSubtype(Placeholder.Icon::class.java, "ICON")
        )
        // Every animation label maps to a class rather than an instance, so each decoded animation
        // is its own object.
        builder.add(
            RuntimeJsonAdapterFactory.of(Animation::class.java, "type")
                .registerSubtype(Animation.Rotation::class.java, "ROTATION")
                .registerSubtype(Animation.Scale::class.java, "SCALE")
                .registerSubtype(Animation.Translation::class.java, "TRANSLATION")
                .registerSubtype(Animation.Fade::class.java, "FADE")
        )
        // An OnClick is either INTERNAL or EXTERNAL; the webview click path decodes the page's
        // click info string into this type.
        builder.add(
            RuntimeJsonAdapterFactory.of(OnClick::class.java, "type")
                .registerSubtype(OnClick.Internal::class.java, "INTERNAL")
                .registerSubtype(OnClick.External::class.java, "EXTERNAL")
        )
        // One label differs from its class name: "Progress" decodes to ElementModel.Loading, so
        // payloads must send Progress for a loading element.
        builder.add(
            RuntimeJsonAdapterFactory.of(ElementModel::class.java, "type")
                .registerSubtype(ElementModel.Webview::class.java, "Webview")
                .registerSubtype(ElementModel.Image::class.java, "Image")
                .registerSubtype(ElementModel.Button::class.java, "Button")
                .registerSubtype(ElementModel.DeviceBackButton::class.java, "DeviceBackButton")
                .registerSubtype(ElementModel.Video::class.java, "Video")
                .registerSubtype(ElementModel.Icon::class.java, "Icon")
                .registerSubtype(ElementModel.Rectangle::class.java, "Rectangle")
                .registerSubtype(ElementModel.Loading::class.java, "Progress")
        )
        // Event and Callback share the labels IMPRESSION, FAILURE, CLOSURE and CLICK. Each base
        // class has its own factory, so the same label becomes Event.Click or Callback.Click
        // depending on the declared type.
        builder.add(
            RuntimeJsonAdapterFactory.of(Event::class.java, "type")
                .registerSubtype(Event.Impression::class.java, "IMPRESSION")
                .registerSubtype(Event.Failure::class.java, "FAILURE")
                .registerSubtype(Event.Closure::class.java, "CLOSURE")
                .registerSubtype(Event.Click::class.java, "CLICK")
        )
        // Callback adds a fifth label, CUSTOM, which has no Event counterpart.
        builder.add(
            RuntimeJsonAdapterFactory.of(Callback::class.java, "type")
                .registerSubtype(Callback.Impression::class.java, "IMPRESSION")
                .registerSubtype(Callback.Failure::class.java, "FAILURE")
                .registerSubtype(Callback.Closure::class.java, "CLOSURE")
                .registerSubtype(Callback.Click::class.java, "CLICK")
                .registerSubtype(Callback.Custom::class.java, "CUSTOM")
        )
        // Because it is added after every runtime-type factory, Moshi reaches it only when those
        // decline a type.
        builder.add(AdJsonAdapterFactory())
    }
}
