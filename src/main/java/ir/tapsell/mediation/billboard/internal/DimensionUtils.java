package ir.tapsell.mediation.billboard.internal;

import android.content.res.Resources;

import kotlin.math.MathKt;

/**
 * Utilities for converting dimensions based on the device's screen density.
 */
public abstract class DimensionUtils {

    /** Converts density-independent pixels (dp) to actual pixels (px). */
    public static final int dpToPx(int dp) {
        // Uses the system display density, not a per-context one; the product is rounded to the
        // nearest int, so 3 dp at density 2.75 gives 8 px.
        return MathKt.roundToInt(Resources.getSystem().getDisplayMetrics().density * dp);
    }
}
