/*
 * Deferred task that destroys the wrapped AdView when invoked.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.AdView

internal class AdViewDestroyTask(val view: AdView) : () -> Unit {
    override fun invoke() {
        view.destroy()
    }
}
