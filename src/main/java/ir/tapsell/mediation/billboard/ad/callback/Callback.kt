package ir.tapsell.mediation.billboard.ad.callback

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

/**
 * A tracking URL of an ad, called when the element tagged [tag] appears (impression), is clicked,
 * is destroyed (closure) or fails, or at a trigger time (custom); [taskOptions] is the number of
 * attempts, and the flags ask for a report of a failed or a successful call.
 */
sealed class Callback {
    abstract val tag: String
    abstract val url: String
    abstract val failureReport: Boolean
    abstract val successReport: Boolean
    /**
     * Every kind defaults to 3 and to no reports, so a callback given only a tag and a URL is
     * called without any report.
     */
    abstract val taskOptions: Int

    data class Impression(
        override val tag: String, override val url: String, override val failureReport: Boolean = false,
        override val successReport: Boolean = false, override val taskOptions: Int = 3,
    ) : Callback()

    data class Click(
        override val tag: String, override val url: String, override val failureReport: Boolean = false,
        override val successReport: Boolean = false, override val taskOptions: Int = 3,
    ) : Callback()

    data class Closure(
        override val tag: String, override val url: String, override val failureReport: Boolean = false,
        override val successReport: Boolean = false, override val taskOptions: Int = 3,
    ) : Callback()

    data class Failure(
        override val tag: String, override val url: String, override val failureReport: Boolean = false,
        override val successReport: Boolean = false, override val taskOptions: Int = 3,
    ) : Callback()

    /**
     * Custom is the only kind set off by a trigger time instead of an element's event; triggerTime
     * has no default and must be given.
     */
    data class Custom(
        override val tag: String, override val url: String, val triggerTime: TriggerTime,
        override val failureReport: Boolean = false, override val successReport: Boolean = false,
        override val taskOptions: Int = 3,
    ) : Callback()
}
