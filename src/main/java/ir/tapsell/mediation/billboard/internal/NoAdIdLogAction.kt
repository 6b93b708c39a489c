/*
 * Singleton no-argument action that logs an error, under billboard, show and activity tags,
 * reporting that a full-screen activity got no ad id.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal object NoAdIdLogAction : () -> Unit {
    override fun invoke() {
        Tlog.error(
                LogTag.T_BILLBOARD,
                ir.tapsell.mediation.LogTag.T_SHOW,
                LogTag.T_ACTIVITY,
                "No ad id was provided in full screen activity."
        )
    }
}
