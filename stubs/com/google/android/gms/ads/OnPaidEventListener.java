package com.google.android.gms.ads;

/*
 * Stand-in for Google Mobile Ads' OnPaidEventListener: receives the revenue of an ad. The stand-in ads
 * never estimate revenue, so they do not call it.
 */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
