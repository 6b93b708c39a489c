package ir.tapsell.mediation.core.internal

/**
 * Keeps the user id that the core API gave this installation.
 */
class UserIdStorage(storage: TapsellStorage) {
    private val preferences = storage.preferences

    /**
     * Null until set; setting null removes the key, as putString with null does.
     */
    var userId: String?
        get() = preferences.getString(KEY, null)
        set(value) = preferences.edit().putString(KEY, value).apply()

    private companion object {
        const val KEY = "tapsell_user_id"
    }
}
