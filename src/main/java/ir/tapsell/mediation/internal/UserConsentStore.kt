package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.internal.TapsellStorage

/**
 * The user's consent choice, kept in storage; null until one is made.
 */
class UserConsentStore(storage: TapsellStorage) {
    private val stored = storage.storedInt("user_consent", -1)

    var consent: Boolean?
        get() = stored.get().takeIf { it != -1 }?.let { it == 1 }
        set(value) = stored.set(if (value == null) -1 else if (value) 1 else 0)
}
