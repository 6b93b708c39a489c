package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAdServer;
import com.google.android.gms.ads.StandInFullScreenAd;

/*
 * Stand-in for Google Mobile Ads' InterstitialAd: load asks StandInAdServer (load-error rule there) and
 * answers on the main looper; show is StandInFullScreenAd's.
 */
public final class InterstitialAd extends StandInFullScreenAd {
    private InterstitialAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandInAdServer.answer(adUnitId, info -> callback.onAdLoaded(new InterstitialAd(info)), callback::onAdFailedToLoad);
    }

    /**
     * The activity is ignored and nothing is displayed. Only the callbacks run.
     */
    public void show(Activity activity) {
        present(null);
    }
}
