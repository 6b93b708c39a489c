package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize;

/**
 * Stateless marker; compare against INSTANCE rather than creating new objects.
 */
public final class WrapDimensionSize implements DimensionSize {
    public static final WrapDimensionSize INSTANCE = new WrapDimensionSize ();
}
