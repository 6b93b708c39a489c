/*
 * When the class initializes, builds one table indexed by HorizontalAlignment ordinal that gives
 * CENTER 1, LEFT 2 and RIGHT 3. Sizing it from values().length keeps every ordinal in range. A
 * constant missing at run time is skipped through the caught NoSuchFieldError, leaving 0.
 */
package ir.tapsell.mediation.billboard.internal;

public abstract class HorizontalAlignmentSwitchMap {
    public static final int[] $SwitchMap$ir$tapsell$mediation$billboard$internal$HorizontalAlignment;

    static {
        int[] alignmentMap = new int[HorizontalAlignment.values().length];
        try {
            alignmentMap[HorizontalAlignment.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            alignmentMap[HorizontalAlignment.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            alignmentMap[HorizontalAlignment.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ir$tapsell$mediation$billboard$internal$HorizontalAlignment = alignmentMap;
    }
}
