/*
 * Creates two ordinal-indexed lookup tables when the class initializes. One numbers the nine
 * InterpolatorType constants, LINEAR through CYCLE, as 1 to 9. The other numbers RepeatMode
 * RESTART, REVERSE and INFINITE as 1 to 3. The array references are final, but their contents stay
 * writable, and any slot that is not assigned holds 0.
 */
package ir.tapsell.mediation.billboard.internal;

public abstract class AnimationSwitchMap {
    public static final int[] $SwitchMap$ir$tapsell$mediation$billboard$internal$InterpolatorType;
    public static final int[] $SwitchMap$ir$tapsell$mediation$billboard$internal$RepeatMode;

    static {
        // Sized from values().length, so every ordinal is in range even if the enum declares more
        // constants than are numbered here; those extra slots stay 0.
        int[] interpolatorMap = new int[InterpolatorType.values().length];
        // Swallowing NoSuchFieldError lets initialization finish when a constant is missing at run
        // time; that slot simply stays 0.
        try {
            interpolatorMap[InterpolatorType.LINEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            interpolatorMap[InterpolatorType.ACCELERATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            interpolatorMap[InterpolatorType.DECELERATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            interpolatorMap[InterpolatorType.ACCELERATE_DECELERATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            interpolatorMap[InterpolatorType.BOUNCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            interpolatorMap[InterpolatorType.OVERSHOOT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            interpolatorMap[InterpolatorType.ANTICIPATE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            interpolatorMap[InterpolatorType.ANTICIPATE_OVERSHOOT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            interpolatorMap[InterpolatorType.CYCLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ir$tapsell$mediation$billboard$internal$InterpolatorType = interpolatorMap;
        // Example: repeatMap[RepeatMode.REVERSE.ordinal()] ends up 2, no matter where REVERSE sits
        // in the enum's declaration order.
        int[] repeatMap = new int[RepeatMode.values().length];
        try {
            repeatMap[RepeatMode.RESTART.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            repeatMap[RepeatMode.REVERSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            repeatMap[RepeatMode.INFINITE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ir$tapsell$mediation$billboard$internal$RepeatMode = repeatMap;
    }
}
