package com.google.android.gms.ads;

import androidx.annotation.Nullable;

/*
 * Stand-in for Google Mobile Ads' AdapterResponseInfo: one ad source's answer to a load (its name, its
 * latency, and its error or null).
 */
public final class AdapterResponseInfo {
    private final String adSourceName;
    private final long latencyMillis;
    private final AdError adError;

    public AdapterResponseInfo(String adSourceName, long latencyMillis, @Nullable AdError adError) {
        this.adSourceName = adSourceName;
        this.latencyMillis = latencyMillis;
        this.adError = adError;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public long getLatencyMillis() {
        return latencyMillis;
    }

    @Nullable
    public AdError getAdError() {
        return adError;
    }
}
