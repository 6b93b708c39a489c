/*
 * Fills a table once, at class initialization, from ResizeMode ordinal to a case number:
 * FIXED_WIDTH 1, FIXED_HEIGHT 2, ZOOM 3, FIT 4 and FILL 5. Slots for constants not listed here, or
 * missing at run time, stay 0.
 */
package ir.tapsell.mediation.billboard.internal;

public abstract class ImageFitSwitchMap {
    public static final int[] $SwitchMap$ir$tapsell$mediation$billboard$internal$ResizeMode;

    static {
        int[] resizeMap = new int[ResizeMode.values().length];
        // The catch keeps one absent constant from aborting the whole static initializer.
        try {
            resizeMap[ResizeMode.FIXED_WIDTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            resizeMap[ResizeMode.FIXED_HEIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            resizeMap[ResizeMode.ZOOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            resizeMap[ResizeMode.FIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            resizeMap[ResizeMode.FILL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ir$tapsell$mediation$billboard$internal$ResizeMode = resizeMap;
    }
}
