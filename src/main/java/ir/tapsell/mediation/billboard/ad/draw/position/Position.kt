package ir.tapsell.mediation.billboard.ad.draw.position

import androidx.constraintlayout.widget.ConstraintSet

/**
 * Where an element sits in each orientation.
 */
data class Position(val landscape: OrientationPosition, val portrait: OrientationPosition)

/**
 * The sides tied to an anchor; a pair of opposite sides left out centres the element on that axis.
 */
data class OrientationPosition(
    val left: Side? = null,
    val right: Side? = null,
    val top: Side? = null,
    val bottom: Side? = null,
)

/**
 * A side tied to a side ([anchorRef]) of the page ("PAGE") or of the element tagged [anchor],
 * [dimension] dp away.
 */
data class Side(val anchor: String, val anchorRef: AnchorRef, val dimension: Float = 0f)

/**
 * ref holds the ConstraintSet side constant, so an anchorRef can go straight into
 * ConstraintSet.connect.
 */
enum class AnchorRef(val ref: Int) {
    LEFT(ConstraintSet.LEFT),
    RIGHT(ConstraintSet.RIGHT),
    TOP(ConstraintSet.TOP),
    BOTTOM(ConstraintSet.BOTTOM),
}
