package com.google.android.gms.ads.rewarded;

/*
 * Stand-in for Google Mobile Ads' RewardItem: the reward a rewarded ad grants. The adapter reads none of
 * its members, so it has none.
 */
public final class RewardItem {
    RewardItem() {
    }
}
