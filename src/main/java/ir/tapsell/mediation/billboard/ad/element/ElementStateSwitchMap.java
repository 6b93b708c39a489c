/*
 * Builds two lookup tables when the class initializes, mapping each Element.Visibility and
 * Element.State constant by its ordinal to a fixed number starting at 1. A constant that is not
 * given a number keeps 0. Each array is sized to its enum's values() length, so every ordinal is a
 * valid index.
 */
package ir.tapsell.mediation.billboard.ad.element;

public abstract class ElementStateSwitchMap {
    public static final int[] $SwitchMap$ir$tapsell$mediation$billboard$ad$element$Element$Visibility;
    public static final int[] $SwitchMap$ir$tapsell$mediation$billboard$ad$element$Element$State;

    static {
        int[] visibilityMap = new int[Element.Visibility.values().length];
        // If the running enum lacks this constant, the NoSuchFieldError is swallowed and only this
        // slot stays 0, so the remaining entries are still filled.
        try {
            visibilityMap[Element.Visibility.APPEARED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            visibilityMap[Element.Visibility.DISAPPEARED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ir$tapsell$mediation$billboard$ad$element$Element$Visibility = visibilityMap;
        // Example: stateMap[Element.State.PAUSED.ordinal()] ends up 2 and DESTROYED ends up 4,
        // whatever positions those constants are declared at.
        int[] stateMap = new int[Element.State.values().length];
        try {
            stateMap[Element.State.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMap[Element.State.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMap[Element.State.ONSCREEN_PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMap[Element.State.DESTROYED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ir$tapsell$mediation$billboard$ad$element$Element$State = stateMap;
    }
}
