package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize;

/**
 * Stateless marker; compare against INSTANCE rather than creating new objects.
 */
public final class FillDimensionSize implements DimensionSize {
    public static final FillDimensionSize INSTANCE = new FillDimensionSize ();
}
