package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.internal.TapsellStorage

/**
 * The user's consent choice, kept in storage: 1 given, 0 refused, unset until one is made.
 */
class UserConsentStore(storage: TapsellStorage) {
    /**
     * -1 is what reads back while no choice has been saved, so it means unset.
     */
    private val stored = storage.storedInt("user_consent", -1)

    fun save(consent: Boolean) = stored.set(if (consent) 1 else 0)
}
