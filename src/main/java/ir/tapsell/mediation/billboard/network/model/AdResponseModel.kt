package ir.tapsell.mediation.billboard.network.model

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

/**
 * An ad as the ad server sends it: its pages of elements, the pages that earn the reward, and its
 * tracking callbacks.
 */
data class AdResponseModel(
    val id: String,
    val pages: List<Page>,
    val rewardPages: List<String> = listOf(),
    val callbacks: List<Callback> = listOf(),
) {
    /**
     * completeTime is required; backgroundColor defaults to opaque black, and dismissTime and
     * pauseLayout may be absent.
     */
    data class Page(
        val tag: String,
        val elements: List<ElementModel>,
        val backgroundColor: String = "#FF000000",
        val completeTime: TriggerTime,
        val dismissTime: TriggerTime? = null,
        val pauseLayout: PauseLayout? = null,
    )

    data class PauseLayout(
        val appearTime: List<TriggerTime>,
        val dismissTime: List<TriggerTime>,
        val windowDimLevel: Float = 0.5f,
        val elements: List<ElementModel>,
    )
}
