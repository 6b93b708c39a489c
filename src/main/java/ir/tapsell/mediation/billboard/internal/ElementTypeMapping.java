/*
 * Fills, once at class load, a table indexed by the ordinal of each webview element type, giving
 * each type a small case number.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.network.model.ElementModel;

/**
 * Maps {@link ElementModel.Webview.Type} constants to switch indices.
 */
public abstract class ElementTypeMapping {
    public static final int[] $SwitchMap$ir$tapsell$mediation$billboard$network$model$ElementModel$Webview$Type;

    static {
        // Sized to the number of constants, so a type with no entry below keeps the default 0 and
        // matches no numbered case.
        int[] mapping = new int[ElementModel.Webview.Type.values().length];
        // A NoSuchFieldError means the constant is absent from the enum loaded at run time; that
        // slot stays 0 and the class still initializes.
        try {
            // Whatever ordinal BILLBOARD has, its slot holds 1; PLAYABLE gets 2, and the two
            // legacy types get 3 and 4.
            mapping[ElementModel.Webview.Type.BILLBOARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ElementModel.Webview.Type.PLAYABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ElementModel.Webview.Type.LEGACY_PLAY_BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ElementModel.Webview.Type.LEGACY_PLAY_DEFAULT_BANNER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ir$tapsell$mediation$billboard$network$model$ElementModel$Webview$Type = mapping;
    }
}
