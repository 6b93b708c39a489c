package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * Loads the consent form if it is required and shows it as soon as it is loaded.
 */
internal class ConsentFormLauncher(
    private val activity: Activity,
) : () -> Unit {

    /**
     * Lets the launcher be passed wherever a plain function is expected.
     */
    override fun invoke() = launch()

    fun launch() {
        // The callback receives only an error, which is null when the form closed normally or was
        // not required; nothing else is done after the form closes.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
            if (it != null) onFormError(it)
        }
    }

    private companion object {

        /**
         * Logs the error reported when the consent form is loaded or shown.
         */
        private fun onFormError(it: FormError) {
            Tlog.error
                .withTag(AdmobLogTag.TAG)
                .message("Error requesting consent form: " + it.message)
                .doNotReportToSentry()
                .log()
        }

    }

}
