package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.days
import ir.tapsell.mediation.core.utils.common.hours

/**
 * The SDK's remote config, as fetched from the core API and kept in storage.
 */
class CoreConfig(moshi: TapsellMoshi, storage: TapsellStorage) : BaseConfig("tapsell_config", storage, moshi) {
    val userIdUpdateEnabled get() = getBoolean("userIdUpdateEnabled", true)
    /**
     * Defaults are daily for the user id and every six hours for the config; the core initializer
     * re-reads both on each config update.
     */
    val userIdUpdateInterval get() = getTime("userIdUpdateInterval", days(1))
    val configUpdateEnabled get() = getBoolean("configUpdateEnabled", true)
    val configUpdateInterval get() = getTime("configUpdateInterval", hours(6))
}
