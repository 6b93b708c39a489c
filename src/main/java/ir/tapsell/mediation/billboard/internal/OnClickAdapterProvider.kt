/*
 * Supplies the OnClick JSON adapter from the core component's Moshi. It serves as
 * BillboardJsInterface's lazy initializer, so a missing component throws on a click, and a later
 * click tries again.
 */
package ir.tapsell.mediation.billboard.internal

import com.squareup.moshi.JsonAdapter
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals

internal object OnClickAdapterProvider : () -> JsonAdapter<OnClick> {
    override fun invoke(): JsonAdapter<OnClick> {
        return (TapsellInternals.getComponent(CoreComponent::class.java)
            ?.tapsellMoshi()?.adapter(OnClick::class.java)
            ?: throw TapsellException("Unable to get billboard component in webview interface."))
    }
}
