package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAdServer;
import com.google.android.gms.ads.StandInFullScreenAd;

/*
 * Stand-in for Google Mobile Ads' RewardedAd: load asks StandInAdServer (load-error rule there) and answers
 * on the main looper; show is StandInFullScreenAd's, granting the reward before the dismissal.
 */
public final class RewardedAd extends StandInFullScreenAd {
    private RewardedAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        StandInAdServer.answer(adUnitId, info -> callback.onAdLoaded(new RewardedAd(info)), callback::onAdFailedToLoad);
    }

    /**
     * The activity is ignored and nothing is displayed. The reward carries no amount or type.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(() -> listener.onUserEarnedReward(new RewardItem()));
    }
}
