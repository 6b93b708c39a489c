package com.google.android.gms.ads;

import androidx.annotation.Nullable;

/*
 * Stand-in for Google Mobile Ads' LoadAdError: the AdError of a failed load, with the load's response info.
 */
public final class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, @Nullable ResponseInfo responseInfo) {
        super(code, message);
        this.responseInfo = responseInfo;
    }

    @Nullable
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
