package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for Google UMP's ConsentInformation: the consent status, kept in SharedPreferences. An update
 * answers on the main looper: an unknown status becomes REQUIRED, or NOT_REQUIRED for a user tagged under
 * the age of consent; a known status stays.
 */
public final class ConsentInformation {
    static final int UNKNOWN = 0;
    static final int REQUIRED = 1;
    static final int NOT_REQUIRED = 2;
    static final int OBTAINED = 3;

    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("com.google.android.ump", Context.MODE_PRIVATE);
    }

    int status() {
        return preferences.getInt("consent_status", UNKNOWN);
    }

    void setStatus(int status) {
        preferences.edit().putInt("consent_status", status).apply();
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // onFailure is never called here, unlike UMP, which reports a failed update through it.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (status() == UNKNOWN) setStatus(parameters.tagForUnderAgeOfConsent ? NOT_REQUIRED : REQUIRED);
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
