/*
 * Reads and writes NativeRequestInfo as a JSON object with the string fields requestId and zoneId,
 * through one shared string adapter.
 */
package ir.tapsell.mediation.adapter.admob.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NativeRequestInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NativeRequestInfo>() {

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NativeRequestInfo").append(')')
    }

    /**
     * selectName returns each name's position in this list, so requestId maps to branch 0 and
     * zoneId to branch 1; reordering these breaks fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "requestId",
            "zoneId",
        )

    /**
     * One adapter serves both fields because both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "requestId")

    /**
     * A key holding an explicit JSON null fails at once with unexpectedNull, while a key that
     * never appears fails with missingProperty only after the whole object has been read. Unknown
     * keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): NativeRequestInfo {
        var requestId: String? = null
        var zoneId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId", "requestId", reader)
                }
                1 -> {
                    zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NativeRequestInfo(
            requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
            zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; wrap the adapter with nullSafe to
     * allow it.
     */
    override fun toJson(writer: JsonWriter, value_: NativeRequestInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.zoneId)
        writer.endObject()
    }
}
