package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/*
 * Stand-in for Google Mobile Ads' AdView: a banner view of its AdSize (in dp). loadAd asks StandInAdServer
 * (load-error rule there) and answers on the main looper with onAdLoaded, or onAdFailedToLoad; a loaded
 * view reports onAdImpression once it is on screen (attached to a window), and performClick reports
 * onAdClicked. A destroyed view reports nothing.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;
    private boolean impressed;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(@Nullable OnPaidEventListener listener) {
        // revenue is never estimated by the stand-in, so the listener is not called
    }

    @Nullable
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * The request is ignored here. Only the ad unit id decides the answer.
     */
    public void loadAd(AdRequest request) {
        StandInAdServer.answer(adUnitId, info -> {
            if (destroyed) return;
            responseInfo = info;
            if (adListener != null) adListener.onAdLoaded();
            recordImpression();
        }, error -> {
            if (!destroyed && adListener != null) adListener.onAdFailedToLoad(error);
        });
    }

    private void recordImpression() {
        if (responseInfo == null || destroyed || impressed || !isAttachedToWindow() || adListener == null) return;
        impressed = true;
        adListener.onAdImpression();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        recordImpression();
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (responseInfo != null && !destroyed && adListener != null) adListener.onAdClicked();
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (adSize != null) {
            float density = getResources().getDisplayMetrics().density;
            if (adSize.width != AdSize.FULL_WIDTH)
                widthSpec = MeasureSpec.makeMeasureSpec(Math.round(adSize.width * density), MeasureSpec.EXACTLY);
            heightSpec = MeasureSpec.makeMeasureSpec(Math.round(adSize.height * density), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
