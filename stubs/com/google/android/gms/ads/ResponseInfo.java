package com.google.android.gms.ads;

import androidx.annotation.Nullable;

import java.util.List;

/*
 * Stand-in for Google Mobile Ads' ResponseInfo: the ad sources a load reached and the class name of the
 * mediation adapter that filled it (null when none did).
 */
public final class ResponseInfo {
    private final List<AdapterResponseInfo> adapterResponses;
    private final String mediationAdapterClassName;

    public ResponseInfo(List<AdapterResponseInfo> adapterResponses, @Nullable String mediationAdapterClassName) {
        this.adapterResponses = adapterResponses;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return adapterResponses;
    }

    @Nullable
    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
