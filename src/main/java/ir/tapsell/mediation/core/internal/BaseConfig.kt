package ir.tapsell.mediation.core.internal

import com.squareup.moshi.Types
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.millis

/**
 * Typed reads over a persisted map; any missing or mistyped value falls back to the caller's
 * default or null instead of throwing.
 */
abstract class BaseConfig(
    configName: String,
    storage: TapsellStorage,
    private val moshi: TapsellMoshi,
    private val config: PersistedMap<Any> = storage.createStoredMap(configName, Any::class.java),
    private val updatable: UpdatableConfig = NoOpUpdatableConfig()
) : UpdatableConfig by updatable {
    val allConfig: Map<String, Any>
        get() = config.toMap()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        config[key].asType<Boolean>() ?: defaultValue

    /**
     * Numbers come back from JSON storage as Double, so any number is read; larger values are
     * truncated by toInt().
     */
    fun getInteger(key: String, defaultValue: Int): Int =
        config[key].asType<Number>()?.toInt() ?: defaultValue

    fun <T> getObject(key: String, type: Class<T>): T? =
        runCatching {
            // Converts the stored value to the requested type by round-tripping it through JSON
            val raw = config[key] as? Map<*, *>
            // A missing or non-map value makes raw null; the resulting parse failure is caught and
            // null is returned.
            val json = moshi.adapter(Map::class.java).toJson(raw)
            moshi.adapter(type).fromJson(json)
        }.getOrNull()

    fun <T> getObjectList(key: String, type: Class<T>): List<T>? =
        runCatching {
            // Converts the stored value to the requested type by round-tripping it through JSON
            val raw = config[key] as? List<*>
            val json = moshi.adapter(List::class.java).toJson(raw)
            val listType = Types.newParameterizedType(List::class.java, type)
            // The element type has to be passed explicitly because List<T> is erased at runtime.
            moshi.adapter<List<T>>(listType).fromJson(json)
        }.getOrNull()

    fun getString(key: String, defaultValue: String): String =
        config[key].asType<String>() ?: defaultValue

    /**
     * Only the container is cast; elements are not checked, so a list of non-strings surfaces only
     * when an element is used.
     */
    fun getStringList(key: String, defaultValue: List<String> = listOf()): List<String> =
        config[key] as? List<String> ?: defaultValue

    @Suppress("UNCHECKED_CAST")
    fun getTime(key: String, defaultValue: Time): Time =
        (config[key].asType<Number>()?.toLong() ?: defaultValue.toMillis()).millis()

    /**
     * Entries are merged, not replaced: keys absent from newConfig keep their old values, and
     * listeners run only after the write.
     */
    fun updateConfig(newConfig: Map<String, Any>) {
        config.putAll(newConfig)
        updatable.updateConfig()
    }
}
