/*
 * Maps each ImageScaleType ordinal to a switch case number: FIT_XY 1, FIT_CENTER 2, CENTER_CROP 3,
 * and any other constant 0.
 */
package ir.tapsell.mediation.billboard.internal;

public abstract class ImageScaleTypeSwitchMap {
    public static final int[] $SwitchMap$ir$tapsell$mediation$billboard$internal$ImageScaleType;

    static {
        int[] ordinals = new int[ImageScaleType.values().length];
        // A NoSuchFieldError for one constant is swallowed, so the remaining entries are still
        // filled.
        try {
            ordinals[ImageScaleType.FIT_XY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImageScaleType.FIT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImageScaleType.CENTER_CROP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ir$tapsell$mediation$billboard$internal$ImageScaleType = ordinals;
    }
}
