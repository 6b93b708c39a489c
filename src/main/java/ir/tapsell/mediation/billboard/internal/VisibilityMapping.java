/*
 * Builds, once at class load, a table indexed by ViewVisibility ordinal that gives GONE 1,
 * INVISIBLE 2 and VISIBLE 3.
 */
package ir.tapsell.mediation.billboard.internal;

/**
 * Maps {@link ViewVisibility} constants to switch indices.
 */
public abstract class VisibilityMapping {
    public static final int[] $SwitchMap$ir$tapsell$mediation$billboard$internal$ViewVisibility;

    static {
        // A constant with no entry keeps the default 0; a NoSuchFieldError skips that slot, so a
        // missing constant does not stop class initialization.
        int[] mapping = new int[ViewVisibility.values().length];
        try {
            mapping[ViewVisibility.GONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ViewVisibility.INVISIBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ViewVisibility.VISIBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ir$tapsell$mediation$billboard$internal$ViewVisibility = mapping;
    }
}
