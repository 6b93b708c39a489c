/*
 * Context, request and activity go unused here; the SDK uses them to fetch and display a real ad.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAdServer;
import com.google.android.gms.ads.StandInFullScreenAd;

/*
 * Stand-in for Google Mobile Ads' AppOpenAd: load asks StandInAdServer (load-error rule there) and answers
 * on the main looper; show is StandInFullScreenAd's.
 */
public final class AppOpenAd extends StandInFullScreenAd {
    private AppOpenAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        StandInAdServer.answer(adUnitId, info -> callback.onAdLoaded(new AppOpenAd(info)), callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        present(null);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
