package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.Element
import ir.tapsell.mediation.billboard.ad.element.OnClick

/**
 * The fields every element has, handed on in one value.
 */
internal data class ElementParams(
    val tag: String,
    val adId: String,
    val size: Size,
    val position: Position,
    val visibility: Visibility,
    val appearTime: TriggerTime,
    val hideTime: TriggerTime?,
    val mandatory: Boolean,
    val onClick: OnClick,
    val animation: List<Animation>,
)

/**
 * An element built from its [ElementParams]; a web view unless another [type] is given.
 */
internal abstract class AbstractElement(params: ElementParams, type: Element.ElementType = Element.ElementType.Webview) : Element(
    type, params.tag, params.adId, params.size, params.position, params.visibility, params.appearTime,
    params.hideTime, params.mandatory, params.onClick, params.animation,
)
