package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdShowInfo
import ir.tapsell.mediation.billboard.ad.element.Element
import ir.tapsell.mediation.billboard.ad.element.button.ButtonElement

internal class NativeAdResolver {

    val showInfoById = mutableMapOf<String, BillboardNativeAdShowInfo>()

    companion object {

        // Returns the first element with the given tag, if it is a button.
        fun findButton(tag: String, elements: List<Element>): ButtonElement? {
            // Only the first element with a matching tag is checked; if it is not a button, the
            // result is null even when a later element with that tag is a button.
            return elements.firstOrNull {
                it.tag == tag
            } as? ButtonElement
        }
    }
}
