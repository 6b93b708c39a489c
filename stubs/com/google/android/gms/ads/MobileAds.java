package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/*
 * Stand-in for Google Mobile Ads' MobileAds: initialize answers on the main looper with one adapter
 * status, "com.google.android.gms.ads.MobileAds" in state READY, its latency the time the answer took.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = SystemClock.elapsedRealtime();
        new Handler(Looper.getMainLooper()).post(() -> {
            int latency = (int) (SystemClock.elapsedRealtime() - start);
            AdapterStatus status = new AdapterStatus(AdapterStatus.State.READY, "Ready", latency);
            listener.onInitializationComplete(
                    new InitializationStatus(Collections.singletonMap(MobileAds.class.getName(), status)));
        });
    }
}
