package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TimingTask

/**
 * Invokes timingTask only on an exact match with s, so other keys leave the timing untouched.
 */
internal class StringMatchTimingAction(val s: String, val timingTask: TimingTask) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it == s) {
            timingTask.invoke()
        }
    }
}
