package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Collections;
import java.util.function.Consumer;

/*
 * Stand-in for the Google ad server behind Google Mobile Ads (not an SDK class): the loads of AdView,
 * InterstitialAd, RewardedAd and AppOpenAd ask it for an ad. Load-error rule: an ad unit id containing
 * "fail" gets a no-fill LoadAdError (code 3, "No fill."); any other id gets an ad. The answer comes
 * asynchronously on the main looper, with one adapter response (source "AdMob Network") whose latency is
 * the time the answer took, at least 1 ms.
 */
public final class StandInAdServer {
    public static final int ERROR_CODE_NO_FILL = 3;
    static final String SOURCE = "AdMob Network";
    static final String ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";

    private StandInAdServer() {
    }

    public static void answer(String adUnitId, Consumer<ResponseInfo> onAd, Consumer<LoadAdError> onError) {
        long start = SystemClock.elapsedRealtime();
        new Handler(Looper.getMainLooper()).post(() -> {
            long latency = Math.max(1, SystemClock.elapsedRealtime() - start);
            if (adUnitId != null && adUnitId.contains("fail")) {
                AdError noFill = new AdError(ERROR_CODE_NO_FILL, "No fill.");
                ResponseInfo info = new ResponseInfo(
                        Collections.singletonList(new AdapterResponseInfo(SOURCE, latency, noFill)), null);
                onError.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", info));
            } else {
                onAd.accept(new ResponseInfo(
                        Collections.singletonList(new AdapterResponseInfo(SOURCE, latency, null)), ADAPTER));
            }
        });
    }
}
