package com.google.android.ump;

import androidx.annotation.Nullable;

/*
 * Stand-in for Google UMP's ConsentForm: only its dismissal listener, which gets the form's error or null.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError error);
    }
}
