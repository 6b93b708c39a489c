package ir.tapsell.mediation.billboard.ad.draw.shape

/**
 * The outline an element is clipped to; "Circle" is the shared DefaultShape.
 */
interface Shape {
    /** Corners rounded by [radius] dp. */
    data class Rounded(val radius: Float) : Shape

    /** Ends rounded by half the shorter side. */
    class AllRounded : Shape
}
