/*
 * Converts JSON objects to and from BillboardNativeAdContent. Reading walks the object's keys
 * once, matching each against a fixed name table and keeping values in local variables, then
 * builds the object after the loop. Writing emits all six properties in a fixed order. adId is
 * required, while the other five may be null or absent.
 */
package ir.tapsell.mediation.adapter.billboard.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [com.squareup.moshi.JsonAdapter] for [BillboardNativeAdContent].
 */
class BillboardNativeAdContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BillboardNativeAdContent>() {

    /**
     * The order of these names sets the indexes that selectName returns, so it must stay in step
     * with the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "adId",
            "title",
            "description",
            "iconUrl",
            "callToActionText",
            "imageUrl"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "adId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Capacity 46 is the exact length: 21 characters for the prefix, 24 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 46) {
        append("GeneratedJsonAdapter(").append("BillboardNativeAdContent").append(")")
    }

    override fun fromJson(reader: JsonReader): BillboardNativeAdContent {
        var adId: String? = null
        var title: String? = null
        var description: String? = null
        var iconUrl: String? = null
        var callToActionText: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for adId fails here, while a missing adId fails only after
                    // the loop. For example, {"adId":null} throws at this point, and {"title":"t"}
                    // throws when the object is constructed.
                    adId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId",
                        "adId", reader)
                }
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> iconUrl = nullableStringAdapter.fromJson(reader)
                4 -> callToActionText = nullableStringAdapter.fromJson(reader)
                5 -> imageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BillboardNativeAdContent(
            adId = adId ?: throw Util.missingProperty("adId", "adId", reader),
            title = title,
            description = description,
            iconUrl = iconUrl,
            callToActionText = callToActionText,
            imageUrl = imageUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value: BillboardNativeAdContent?) {
        // Nulls are rejected here, so callers that need null support must go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adId")
        stringAdapter.toJson(writer, value.adId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("callToActionText")
        nullableStringAdapter.toJson(writer, value.callToActionText)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }
}
