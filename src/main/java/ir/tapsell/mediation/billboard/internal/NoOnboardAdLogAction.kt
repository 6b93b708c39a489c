/*
 * No-argument action that logs an error, under billboard, show and activity tags, saying no
 * onboard ad matched the given id, and attaches that id as data.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class NoOnboardAdLogAction(private val adId: String) : () -> Unit {
    override fun invoke() {
        Tlog.error(
                LogTag.T_BILLBOARD,
                ir.tapsell.mediation.LogTag.T_SHOW,
                LogTag.T_ACTIVITY,
                "No onboard ad was found with the provided id.",
                "adId" to adId
        )
    }
}
