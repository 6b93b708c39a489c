/*
 * Wraps one private SharedPreferences file. Each collection is kept as one JSON string, loaded
 * when the collection is created and rewritten whole on every change, while single values go
 * straight through the preferences. PersistedMap and PersistedList serialize their mutating calls
 * on the instance and write with apply, so the in-memory copy is current at once and the disk
 * catches up asynchronously.
 */
package ir.tapsell.mediation.core.internal

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import kotlin.reflect.KProperty

/**
 * The SDK's persistent storage, on SharedPreferences: maps and lists kept as JSON under a name,
 * and single values.
 */
class TapsellStorage(private val moshi: TapsellMoshi, context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Each call builds a fresh map from the stored JSON. Two maps made for the same name do not
     * see each other's changes, and the last save wins.
     */
    fun <T> createStoredMap(name: String, valueType: Class<T>): PersistedMap<T> = PersistedMap(
        preferences, name,
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, valueType))
    )

    fun <T> createStoredList(name: String, valueType: Class<T>): PersistedList<T> = PersistedList(
        preferences, name, moshi.adapter(Types.newParameterizedType(List::class.java, valueType))
    )

    fun storedInt(key: String, defaultValue: Int) = StoredInt(preferences, key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    /**
     * apply writes asynchronously, but a read right afterwards already sees the removal.
     */
    fun remove(key: String) = preferences.edit().remove(key).apply()

    companion object {
        const val PREFERENCES_NAME = "tapsell_mediation_storage"
    }
}

/**
 * A map that writes itself to storage on every change.
 */
class PersistedMap<T>(
    private val preferences: SharedPreferences,
    private val name: String,
    private val adapter: JsonAdapter<Map<String, T>>,
) : AbstractMutableMap<String, T>() {
    /**
     * A missing key, or JSON that fails to parse, gives an empty map instead of throwing; the bad
     * value is replaced at the next save.
     */
    private val map: MutableMap<String, T> = LinkedHashMap(
        preferences.getString(name, null)?.let { runCatching { adapter.fromJson(it) }.getOrNull() } ?: emptyMap()
    )

    /**
     * Changes made through entries or their iterators reach the map but not storage until save is
     * called.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<String, T>> get() = map.entries

    override fun get(key: String): T? = map[key]

    override fun containsKey(key: String): Boolean = map.containsKey(key)

    /**
     * Each change reserializes the whole map, so its cost grows with the map's size.
     */
    @Synchronized
    override fun put(key: String, value: T): T? = map.put(key, value).also { save() }

    @Synchronized
    override fun putAll(from: Map<out String, T>) {
        map.putAll(from)
        save()
    }

    @Synchronized
    override fun remove(key: String): T? = map.remove(key).also { save() }

    @Synchronized
    override fun clear() {
        map.clear()
        save()
    }

    @Synchronized
    fun save() {
        preferences.edit().putString(name, adapter.toJson(map)).apply()
    }
}

/**
 * A list that writes itself to storage on every change; [save] stores changes made inside its
 * elements.
 */
class PersistedList<T>(
    private val preferences: SharedPreferences,
    private val name: String,
    private val adapter: JsonAdapter<List<T>>,
) : AbstractMutableList<T>() {
    /**
     * Loads the same way as PersistedMap: absent or unreadable JSON gives an empty list.
     */
    private val list: MutableList<T> = ArrayList(
        preferences.getString(name, null)?.let { runCatching { adapter.fromJson(it) }.getOrNull() } ?: emptyList()
    )

    override val size: Int get() = list.size

    override fun get(index: Int): T = list[index]

    @Synchronized
    override fun add(element: T): Boolean = list.add(element).also { save() }

    @Synchronized
    override fun add(index: Int, element: T) {
        list.add(index, element)
        save()
    }

    @Synchronized
    override fun removeAt(index: Int): T = list.removeAt(index).also { save() }

    @Synchronized
    override fun set(index: Int, element: T): T = list.set(index, element).also { save() }

    /**
     * Saves only when something was actually removed.
     */
    @Synchronized
    override fun removeAll(elements: Collection<T>): Boolean = list.removeAll(elements).also { if (it) save() }

    @Synchronized
    override fun clear() {
        list.clear()
        save()
    }

    @Synchronized
    fun save() {
        preferences.edit().putString(name, adapter.toJson(list)).apply()
    }
}

/**
 * An int kept in storage, readable as a delegated property.
 */
class StoredInt(private val preferences: SharedPreferences, private val key: String, private val defaultValue: Int) {
    /**
     * Reads from the preferences on every call and keeps no cached copy.
     */
    fun get(): Int = preferences.getInt(key, defaultValue)

    fun set(value: Int) = preferences.edit().putInt(key, value).apply()

    /**
     * Lets a property be declared as var count by storage.storedInt("key", 0).
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int = get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) = set(value)
}
