package ir.tapsell.mediation.ad.views.banner

import android.view.Gravity

/**
 * Where a banner is placed in the activity; Unity names a position by its order here (0 is TOP).
 */
enum class BannerPosition(val gravity: Int) {
    /**
     * Unity sends a position as its index, so reordering these entries would move every banner it
     * places.
     */
    TOP(Gravity.TOP or Gravity.CENTER_HORIZONTAL),
    BOTTOM(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL),
    TOP_LEFT(Gravity.TOP or Gravity.START),
    TOP_RIGHT(Gravity.TOP or Gravity.END),
    BOTTOM_LEFT(Gravity.BOTTOM or Gravity.START),
    BOTTOM_RIGHT(Gravity.BOTTOM or Gravity.END),
    CENTER(Gravity.CENTER),
}
