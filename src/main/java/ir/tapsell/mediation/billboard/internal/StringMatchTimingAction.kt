package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TimingTask

/**
 * Invokes timingTask only on an exact match with tag, so other keys leave the timing untouched.
 */
internal class StringMatchTimingAction(val tag: String, val timingTask: TimingTask) : (String) -> Unit {
    override fun invoke(emittedTag: String) {
        if (emittedTag == tag) {
            timingTask.invoke()
        }
    }
}
