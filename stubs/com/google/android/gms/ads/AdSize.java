package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/*
 * Stand-in for Google Mobile Ads' AdSize: a banner's width and height in dp. The anchored adaptive size
 * takes the given width (the screen's width for FULL_WIDTH) and a height of 15% of it, between 50 and 90.
 */
public final class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int dp = width == FULL_WIDTH ? Math.round(metrics.widthPixels / metrics.density) : width;
        return new AdSize(dp, Math.max(50, Math.min(90, Math.round(dp * 0.15f))));
    }
}
