package ir.tapsell.mediation.billboard.internal

/**
 * Once the core has a user id, the billboard config is fetched.
 */
internal class UserIdAvailabilityListener(private val provider: ConfigProvider) : () -> Unit {
    override fun invoke() {
        // The shared options instance is passed, not a fresh options object per call.
        provider.scheduler.scheduleTask(BillboardConfigFetchTaskOptions.instance)
    }
}
