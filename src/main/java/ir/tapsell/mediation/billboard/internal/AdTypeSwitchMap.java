/*
 * Builds a table once, at class initialization, from AdType ordinal to a fixed case number:
 * REWARDED 1, INTERSTITIAL 2, APP_OPEN 3, BANNER 4, NATIVE 5 and PRE_ROLL 6. Any other AdType
 * constant keeps 0.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.ad.AdType;

public abstract class AdTypeSwitchMap {
    public static final int[] $SwitchMap$ir$tapsell$mediation$ad$AdType;

    static {
        int[] adTypeMap = new int[AdType.values().length];
        // Each assignment sits in its own try, so a constant absent at run time leaves only its
        // own slot at 0.
        try {
            adTypeMap[AdType.REWARDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            adTypeMap[AdType.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            adTypeMap[AdType.APP_OPEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            adTypeMap[AdType.BANNER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            adTypeMap[AdType.NATIVE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            adTypeMap[AdType.PRE_ROLL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ir$tapsell$mediation$ad$AdType = adTypeMap;
    }
}
