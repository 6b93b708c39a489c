/*
 * Builds the ad model the drawer uses from a server response. Each page keeps its tag and timings
 * and gets its background colour parsed from a string. Its elements, and those of its optional
 * pause layout, are turned into Element objects tagged with the ad's id. Reward pages and
 * callbacks pass through unchanged. Elements are chosen by the model's subtype: most take an
 * ElementParams, while buttons, rectangles and videos take their fields one by one.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.element.Element
import ir.tapsell.mediation.billboard.ad.element.button.ButtonElement
import ir.tapsell.mediation.billboard.ad.element.image.ImageElement
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import ir.tapsell.mediation.billboard.network.model.ElementModel

/**
 * Turns an ad from the ad server into an [Ad] of the requested type, with its pages, pause
 * layouts and elements. The billboard component must be registered, as pages and elements take
 * their helpers from it.
 */
internal class AdResolver {
    /**
     * Colour strings go through Color.parseColor, so a string it cannot read throws
     * IllegalArgumentException and no Ad is built; for example, "#FF0000" gives 0xFFFF0000.
     */
    fun resolve(model: AdResponseModel, type: AdType): Ad = Ad(
        id = model.id,
        type = type,
        pages = model.pages.map { page ->
            Ad.Page(
                tag = page.tag,
                adId = model.id,
                elements = page.elements.map { resolveElement(it, model.id) },
                backgroundColor = Color(ColorParser.parseColor(page.backgroundColor)),
                dismissTime = page.dismissTime,
                pauseLayout = page.pauseLayout?.let { layout ->
                    Ad.Page.PauseLayout(
                        layout.appearTime, layout.dismissTime, layout.windowDimLevel,
                        layout.elements.map { resolveElement(it, model.id) },
                    )
                },
                completeTime = page.completeTime,
            )
        },
        rewardPages = model.rewardPages,
        callbacks = model.callbacks,
    )

    /**
     * The button, rectangle and video constructors each take their own positional order, so keep
     * each argument list matched to its constructor rather than to ElementParams.
     */
    private fun resolveElement(model: ElementModel, adId: String): Element = with(model) {
        when (this) {
            is ElementModel.Button -> ButtonElement(
                adId, size, position, visibility, tag, appearTime, hideTime, mandatory, onClick, appearAnimations,
                text, ColorParser.parseColor(textColor), textFontName, textSize, textAlignment, textMaxLines,
                ColorParser.parseColor(backgroundColor), removeFontPadding, textEllipsize, shape,
            )
            is ElementModel.Rectangle -> RectangleElement(
                tag, adId, size, position, visibility, appearTime, hideTime, mandatory, onClick, appearAnimations,
                ColorParser.parseColor(color), shape,
            )
            is ElementModel.Image -> ImageElement(params(adId), url, scaleType, placeholder)
            is ElementModel.Video -> VideoElement(
                tag, adId, position, appearTime, visibility, hideTime, mandatory, onClick, appearAnimations,
                size, url, placeholder, ColorParser.parseColor(shutterBackgroundColor),
                keepShutterOnVideoRender, keepContentOnPlayerReset,
            )
            is ElementModel.Webview -> when (webviewType) {
                // Billboard webviews and both legacy banner types become a WebviewElement, with
                // legacy set for the legacy ones; a playable gets no content.
                ElementModel.Webview.Type.BILLBOARD -> WebviewElement(params(adId), url, content)
                ElementModel.Webview.Type.PLAYABLE -> PlayableElement(params(adId), url)
                ElementModel.Webview.Type.LEGACY_PLAY_BANNER,
                ElementModel.Webview.Type.LEGACY_PLAY_DEFAULT_BANNER -> WebviewElement(params(adId), url, content, legacy = true)
            }
            is ElementModel.Icon -> IconElement(params(adId), name)
            is ElementModel.Loading -> ProgressElement(
                params(adId), ColorParser.parseColor(progressColor), ColorParser.parseColor(trackColor),
                ColorParser.parseColor(backgroundColor), indeterminate, horizontal, shape,
            )
            is ElementModel.DeviceBackButton -> DeviceBackButtonElement(params(adId))
        }
    }

    /**
     * Lists the shared fields in ElementParams' order, tag before adId, for the element types
     * built from params.
     */
    private fun ElementModel.params(adId: String) = ElementParams(
        tag, adId, size, position, visibility, appearTime, hideTime, mandatory, onClick, appearAnimations,
    )
}

