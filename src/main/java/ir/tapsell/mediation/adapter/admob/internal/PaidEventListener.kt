/*
 * Relays AdMob paid events to an AdapterAdStateListener as AdRevenue on the CPU executor. It takes
 * the base listener type, so any ad format can use it.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.RevenuePrecisionType
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class PaidEventListener(
    private val listener: AdapterAdStateListener
) : OnPaidEventListener {

    override fun onPaidEvent(revenue: AdValue) {
        cpuExecutor {
            val type = RevenuePrecisionType.fromInt(revenue.precisionType)
            // valueMicros is not scaled, so 1500 micros arrives as 1500.0.
            listener.onPaidEvent(AdRevenue(revenue.valueMicros.toDouble(), type, revenue.currencyCode))
        }
    }
}
