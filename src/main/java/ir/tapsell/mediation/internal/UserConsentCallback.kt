package ir.tapsell.mediation.internal

import android.app.Activity

/**
 * Applies one consent choice through the courier's manager.
 */
internal class UserConsentCallback(
    private val courier: UserConsentCourier,
    private val activity: Activity?,
    private val consent: Boolean,
) : () -> Unit {
    /**
     * Runs on each call with the activity and choice fixed when the callback was built.
     */
    override fun invoke() = courier.manager.setUserConsent(activity, consent)
}
