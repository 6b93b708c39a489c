/*
 * Deferred task that removes every child view from the banner container when invoked.
 */
package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.ad.views.banner.BannerContainer

internal class BannerContainerClearTask(val container: BannerContainer) : () -> Unit {
    override fun invoke() {
        container.removeAllViews()
    }
}
