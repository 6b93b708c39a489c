package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for Google UMP's UserMessagingPlatform: the app's ConsentInformation, and the consent form,
 * which is "shown" (answering on the main looper) only while consent is REQUIRED; once shown, consent is
 * OBTAINED. A finishing activity cannot show it and gets a FormError.
 */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = new ConsentInformation(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info.status() != ConsentInformation.REQUIRED) {
                listener.onConsentFormDismissed(null);
            } else if (activity.isFinishing()) {
                listener.onConsentFormDismissed(new FormError("The activity is finishing; no form can be shown."));
            } else {
                // Consent turns OBTAINED with no form shown; UMP waits for the user.
                info.setStatus(ConsentInformation.OBTAINED);
                listener.onConsentFormDismissed(null);
            }
        });
    }
}
