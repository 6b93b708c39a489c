/*
 * Turns Waterfall values into JSON objects with the keys id, zoneId, type and waterfall, and back
 * again, passing each value to a Moshi adapter fetched once when this adapter is built. Reading
 * accepts the keys in any order, skips unknown ones and fails if any of the four is null or
 * absent. Writing emits all four keys in a fixed order.
 */
package ir.tapsell.mediation.ad.waterfall

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig

class WaterfallJsonAdapter(moshi: Moshi) : JsonAdapter<Waterfall>() {

    /**
     * The position of each name here is the index selectName returns, so branches 0 to 3 in
     * fromJson must follow this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "zoneId", "type", "waterfall")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    val adTypeAdapter: JsonAdapter<AdType> = moshi.adapter(AdType::class.java, emptySet(), "type")
    val waterfallAdapter: JsonAdapter<List<AdNetworkAdConfig>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, AdNetworkAdConfig::class.java), emptySet(), "waterfall")

    override fun fromJson(reader: JsonReader): Waterfall {
        reader.beginObject()
        var id: String? = null
        var zoneId: String? = null
        var type: AdType? = null
        var waterfall: List<ir.tapsell.mediation.adnetwork.AdNetworkAdConfig>? = null
        while (reader.hasNext()) {
            // A name not in options gives -1, so for {"id":"a","extra":1,...} the extra key and
            // its value are discarded and reading carries on.
            when (reader.selectName(options)) {
                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId", reader)
                2 ->
                    type = adTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 ->
                    waterfall = waterfallAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfall", "waterfall", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Presence is checked only after the whole object is read because keys may arrive in any
        // order; if a key appears twice, the last value read is the one kept.
        return Waterfall(
                id ?: throw Util.missingProperty("id", "id", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                waterfall ?: throw Util.missingProperty("waterfall", "waterfall", reader))
    }

    override fun toJson(writer: JsonWriter, value: Waterfall?) {
        // A null Waterfall is rejected instead of being written as JSON null; callers who need
        // nulls use the nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value.zoneId)
        writer.name("type")
        adTypeAdapter.toJson(writer, value.type)
        writer.name("waterfall")
        waterfallAdapter.toJson(writer, value.waterfall)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Waterfall)"
    }
}
