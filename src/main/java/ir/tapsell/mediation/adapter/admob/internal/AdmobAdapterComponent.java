package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.adnetwork.adapter.AppOpenAdapter;
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter;
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter;
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter;
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter;
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent;

/**
 * The Admob adapter's component, also the key it is looked up by: its registry and its adapters.
 */
public interface AdmobAdapterComponent extends AdapterComponent {
    AdmobRegistry registry();

    RewardedAdapter rewardedAdapter();

    InterstitialAdapter interstitialAdapter();

    AppOpenAdapter appOpenAdapter();

    BannerAdapter bannerAdapter();

    NativeAdapter nativeAdapter();
}
