package ir.tapsell.mediation.billboard.ad.event

import ir.tapsell.mediation.core.utils.common.Time

/**
 * Something that happened to a shown ad, kept until it is posted to the event API.
 */
sealed class Event {
    abstract val adId: String
    abstract val time: Time

    /** The event's kind, as its JSON "type" names it. */
    val kind: String get() = javaClass.simpleName.uppercase()

    /**
     * kind is the simple class name uppercased, so Impression gives "IMPRESSION"; renaming a
     * subclass changes its JSON type.
     */
    data class Impression(override val adId: String, override val time: Time) : Event()

    data class Click(override val adId: String, override val time: Time, val tag: String) : Event()

    data class Closure(override val adId: String, override val time: Time) : Event()

    data class Failure(override val adId: String, override val time: Time, val message: String) : Event()
}
