/*
 * When the class initializes, fills one table indexed by OnClick.Internal.Action ordinal with
 * DISMISS 1, MUTE 2 and NO_ACTION 3. A constant missing at run time is skipped through the caught
 * NoSuchFieldError and leaves 0, as does any action not listed.
 */
package ir.tapsell.mediation.billboard.ad.element;

public abstract class OnClickInternalSwitchMap {
    public static final int[] $SwitchMap$ir$tapsell$mediation$billboard$ad$element$OnClick$Internal$Action;

    static {
        int[] actionMap = new int[OnClick.Internal.Action.values().length];
        try {
            actionMap[OnClick.Internal.Action.DISMISS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionMap[OnClick.Internal.Action.MUTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionMap[OnClick.Internal.Action.NO_ACTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ir$tapsell$mediation$billboard$ad$element$OnClick$Internal$Action = actionMap;
    }
}
