/*
 * Acts as a no-argument function that, when invoked, posts the reward callback to cpuExecutor
 * instead of calling it directly.
 */
package ir.tapsell.mediation.adapter.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class RewardedDispatchAction(
    private val rewarded: AdapterAdStateListener.Rewarded
) : () -> Unit {

    override fun invoke() {
        cpuExecutor {
            rewarded.onRewarded()
        }
    }
}
