/*
 * Passes the user's consent flag to the consent courier. It hands a UserConsentCallback, built
 * from the courier, Unity's current activity and the flag, to postInitWaiter.waitForPostInit
 * rather than running it directly.
 */
package ir.tapsell.mediation.internal

internal class SetUserConsentAction(private val consent: Boolean) : () -> Unit {
    override fun invoke() {
        MediatorLocator.getComponent("Unable to set user consent.")?.apply {
            userConsentCourier().apply {
                postInitWaiter.waitForPostInit(
                    UserConsentCallback(
                        this,
                        unityGateway().currentActivity(),
                        consent
                    )
                )
            }
        }
    }
}
