/*
 * Holds a MediationInfoAdapter; the class declares no behaviour of its own.
 */
package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.adnetwork.adapter.MediationInfoAdapter

internal class AdmobMediationInfo(
    val adapter: MediationInfoAdapter,
) {
}
