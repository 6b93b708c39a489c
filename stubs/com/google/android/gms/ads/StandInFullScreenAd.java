package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

/*
 * Stand-in base (not an SDK class) of the Google Mobile Ads full-screen ads InterstitialAd, RewardedAd and
 * AppOpenAd: their listeners, response info and show. A show answers on the main looper with
 * onAdShowedFullScreenContent, onAdImpression, the reward (rewarded ads), then onAdDismissedFullScreenContent;
 * an ad shows once, and a second show gets onAdFailedToShowFullScreenContent.
 */
public abstract class StandInFullScreenAd {
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected StandInFullScreenAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    @Nullable
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    @Nullable
    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(@Nullable FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    @Nullable
    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    /**
     * The listener is kept but never called. The SDK calls it with the ad's revenue.
     */
    public void setOnPaidEventListener(@Nullable OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    protected void present(@Nullable Runnable reward) {
        boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback == null) callback = new FullScreenContentCallback() { };
            if (again) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            if (reward != null) reward.run();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
