/*
 * Deferred action that destroys the captured banner ad id through the banner adapter's show
 * courier.
 */
package ir.tapsell.mediation.adapter.billboard.internal

internal class DestroyBannerAdAction(
    private val bannerAdapter: BillboardBannerAdapter,
    private val adId: String
) : () -> Unit {
    override fun invoke() {
        bannerAdapter.showCourier.destroyBannerAd(adId)
    }

}
