/*
 * Holds a lookup table that turns a WebView console message level into a switch case number,
 * indexed by enum ordinal: TIP is 1, and so on up to DEBUG at 5.
 */
package ir.tapsell.mediation.billboard.internal;

import android.webkit.ConsoleMessage;

public abstract class ConsoleLevelSwitchMap {
    public static final int[] $SwitchMap$android$webkit$ConsoleMessage$MessageLevel;

    static {
        int[] ordinals = new int[ConsoleMessage.MessageLevel.values().length];
        try {
            // Each entry is in its own try block, so a constant missing at run time raises
            // NoSuchFieldError, leaves only its slot at 0 and does not stop the others.
            ordinals[ConsoleMessage.MessageLevel.TIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConsoleMessage.MessageLevel.LOG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConsoleMessage.MessageLevel.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConsoleMessage.MessageLevel.DEBUG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$webkit$ConsoleMessage$MessageLevel = ordinals;
    }
}
