/*
 * One side of a size that takes its content's measured size.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

object WrapContentDimensionSize : DimensionSize
