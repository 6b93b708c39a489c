/*
 * Holds a persisted session number that defaults to -1, the current session id, and a new-session
 * flag.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.TapsellStorage

class SessionIdProvider(tapsellStorage: TapsellStorage) {
    private val sessionNumberStore = tapsellStorage.storedInt("user_session_number", -1)
    var sessionNumber by sessionNumberStore
    internal var sessionId: String = ""
    var isNewSession = true
}
