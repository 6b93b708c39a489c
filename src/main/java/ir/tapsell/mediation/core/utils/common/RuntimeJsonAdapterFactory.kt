package ir.tapsell.mediation.core.utils.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes the subtypes of [baseType] by the label kept under [labelKey] in each JSON
 * object. A subtype is a class, read with its own adapter, or a single instance, read from its
 * label alone; the default subtype, if any, stands for an unknown label.
 */
class RuntimeJsonAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val labelKey: String,
) : JsonAdapter.Factory {
    /**
     * Registration order decides which label toJson picks when several classes match a value.
     */
    private val classes = LinkedHashMap<String, Class<out T>>()
    private val instances = LinkedHashMap<String, T>()
    private var defaultInstance: T? = null

    /**
     * Registering a second subtype under a label replaces the first.
     */
    fun registerSubtype(subtype: Class<out T>, label: String) = apply { classes[label] = subtype }

    fun registerSubtype(instance: T, label: String) = apply { instances[label] = instance }

    fun registerDefaultSubtype(instance: T) = apply { defaultInstance = instance }

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Only the exact base type without qualifiers matches. Subtype classes do not, so
        // moshi.adapter(subtype) below never comes back to this factory.
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        // Only class subtypes get adapters; an instance subtype is written as its label alone.
        val adapters = classes.mapValues { moshi.adapter<Any>(it.value) }
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                // A JSON value that is not an object, e.g. an array, reads as null.
                val value = reader.readJsonValue() as? Map<*, *> ?: return null
                val label = value[labelKey] as? String
                if (label != null) {
                    // Instances are checked before classes, so a label registered as both reads as
                    // the instance.
                    instances[label]?.let { return it }
                    // The whole object, label included, goes to the subtype's adapter.
                    adapters[label]?.let { return it.fromJsonValue(value) }
                }
                // A missing label, a non-string label and an unknown label all end here.
                return defaultInstance
                    ?: throw JsonDataException("Unknown $labelKey '$label' for ${baseType.simpleName}")
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                // Tried in order: the same instance, the exact class, then the first registered
                // class the value is an instance of.
                val label = instances.entries.firstOrNull { it.value === value }?.key
                    ?: classes.entries.firstOrNull { it.value == value.javaClass }?.key
                    // A subtype registered as a sealed class stands for that class's own subtypes.
                    ?: classes.entries.firstOrNull { it.value.isInstance(value) }?.key
                    ?: throw IllegalArgumentException("Unregistered subtype ${value.javaClass} of ${baseType.simpleName}")
                val fields = LinkedHashMap<String, Any?>()
                // The subtype's adapter must write a JSON object, or the cast throws.
                adapters[label]?.let { (it.toJsonValue(value) as Map<*, *>).forEach { (k, v) -> fields[k as String] = v } }
                // Written last, so it overwrites any field of the same name from the subtype.
                fields[labelKey] = label
                writer.jsonValue(fields)
            }
        }.nullSafe()
    }

    companion object {
        /**
         * Static for Java callers, as RuntimeJsonAdapterFactory.of(...).
         */
        @JvmStatic
        fun <T> of(baseType: Class<T>, labelKey: String) = RuntimeJsonAdapterFactory(baseType, labelKey)
    }
}
