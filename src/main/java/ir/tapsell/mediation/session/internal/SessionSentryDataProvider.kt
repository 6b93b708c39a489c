package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.sentry.Sentry
import ir.tapsell.mediation.sentry.data.SentryDataProvider

internal class SessionSentryDataProvider(
    private val sessionIdProvider: SessionIdProvider,
    val sentry: Sentry,
) : SentryDataProvider {
    /**
     * For example, a stored number of 0, the first session, is reported as 1.
     */
    override fun provideData(): Map<String, Int> {
        // Session Num is zero based. 0 means first session, that's why we increment here to make it more readable
        return mapOf("Session Count" to sessionIdProvider.sessionNumber + 1)
    }
}
