/*
 * Builds, once at class load, a table from each BannerSize ordinal to a case number from 1 to 10
 * in the order listed, so code can branch on a small fixed number. For example, the slot at
 * BANNER_300_250's ordinal holds 3 and BANNER_ADAPTIVE's holds 10. Each assignment has its own
 * try, so a constant missing from the BannerSize loaded at runtime throws NoSuchFieldError for
 * itself only and leaves its slot at the default 0, while the rest are still filled.
 */
package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.ad.request.BannerSize;

public abstract class AdmobBannerSizeMapping {
    public static final int[] $SwitchMap$ir$tapsell$mediation$ad$request$BannerSize;

    static {
        int[] map = new int[BannerSize.values().length];
        try {
            map[BannerSize.BANNER_320_50.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[BannerSize.BANNER_320_100.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[BannerSize.BANNER_300_250.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[BannerSize.BANNER_468_60.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[BannerSize.BANNER_728_90.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[BannerSize.BANNER_160_600.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[BannerSize.BANNER_300_50.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[BannerSize.BANNER_320_90.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[BannerSize.BANNER_250_250.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[BannerSize.BANNER_ADAPTIVE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$ir$tapsell$mediation$ad$request$BannerSize = map;
    }
}
