package ir.tapsell.mediation.billboard.ad.state

/**
 * Payload of a click event, tying the ad id to the element that was clicked.
 */
data class ClickedAdInfo(
    val adId: String,
    // tag of the clicked element
    val elementTag: String,
)
