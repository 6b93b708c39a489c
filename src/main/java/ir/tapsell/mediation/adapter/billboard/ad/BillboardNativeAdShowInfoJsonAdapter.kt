/*
 * Converts JSON objects to and from BillboardNativeAdShowInfo, which pairs a mediation ad id with
 * a nested content object. Both properties are required. Reading collects them in one pass over
 * the keys and throws if either one ends up null. Writing emits them in a fixed order and hands
 * the nested value to the adapter that Moshi supplies for BillboardNativeAdContent.
 */
package ir.tapsell.mediation.adapter.billboard.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [com.squareup.moshi.JsonAdapter] for [BillboardNativeAdShowInfo].
 */
class BillboardNativeAdShowInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BillboardNativeAdShowInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "mediationAdId",
            "content"
        )

    private val mediationAdIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mediationAdId")

    /**
     * The nested adapter is looked up once, at construction, so every call reuses it.
     */
    private val contentAdapter: JsonAdapter<BillboardNativeAdContent> =
        moshi.adapter(BillboardNativeAdContent::class.java, emptySet(), "content")

    /**
     * 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(capacity = 47) {
        append("GeneratedJsonAdapter(").append("BillboardNativeAdShowInfo").append(")")
    }

    override fun fromJson(reader: JsonReader): BillboardNativeAdShowInfo {
        var mediationAdId: String? = null
        var content: BillboardNativeAdContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mediationAdId = mediationAdIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediationAdId",
                        "mediationAdId", reader)
                }
                1 -> {
                    // contentAdapter consumes the whole nested object, so its inner keys never
                    // reach this loop's selectName.
                    content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"mediationAdId":"m1"} with no content throws a missing-property error for
        // content here, not inside the loop.
        return BillboardNativeAdShowInfo(
            mediationAdId = mediationAdId ?: throw Util.missingProperty("mediationAdId", "mediationAdId", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BillboardNativeAdShowInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mediationAdId")
        mediationAdIdAdapter.toJson(writer, value.mediationAdId)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
