package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdLoadListener
import kotlin.jvm.internal.Ref

/**
 * A failed load fails each of the ads asked for with the error's message.
 */
internal class AdLoadFailureHandler(
    private val count: Ref.IntRef,
    private val listener: AdLoadListener,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // One failure per requested ad, so a count of zero reports nothing. A null message becomes
        // "Ad load failed".
        repeat(count.element) { listener.onFailure(error.message ?: "Ad load failed") }
    }
}
