/*
 * Forwards a consent change to Google's User Messaging Platform. With an activity, it asks the
 * platform to refresh consent information and, once that succeeds, posts a ConsentFormLauncher for
 * the activity on the UI executor. Without an activity, it only logs an error.
 */
package ir.tapsell.mediation.adapter.admob.gdpr

import android.app.Activity
import android.content.Context

import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import ir.tapsell.mediation.adapter.admob.internal.AdmobAdapterComponent
import ir.tapsell.mediation.adapter.admob.internal.AdmobLogTag
import ir.tapsell.mediation.adapter.admob.internal.ConsentFormLauncher
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.gdpr.AdapterGdprManager

class AdmobGdprManager(private val context: Context) :
    AdapterGdprManager<AdmobAdapterComponent>() {

    private fun loadConsentDialog(activity: Activity) {
        uiExecutor(ConsentFormLauncher(activity))
    }

    /**
     * The success callback opens the dialog, so no form is launched when the update request fails;
     * the failure lambda only logs the error message.
     */
    private fun requestConsentInformation(activity: Activity) {
        val consentInfo = UserMessagingPlatform.getConsentInformation(context)
        // The consent information is looked up with the stored context, while the update request
        // and the later form both use the caller's activity.
        consentInfo.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build(), { loadConsentDialog(activity) }) {
            Tlog.error(AdmobLogTag.TAG, "Error loading consent form: ${it.message}")
        }
    }

    override fun setUserConsent(activity: Activity?, consent: Boolean) {
        Tlog.trace(AdmobLogTag.TAG, "setUserConsent: $consent")
        // The consent flag is only logged here; nothing is requested unless an activity is passed.
        if (activity != null)
            requestConsentInformation(activity)
        else
            Tlog.error(AdmobLogTag.TAG, "Activity instance is required to set user consent")
    }
}
