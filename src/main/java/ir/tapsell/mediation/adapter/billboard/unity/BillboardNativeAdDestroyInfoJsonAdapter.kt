/*
 * Converts BillboardNativeAdDestroyInfo to and from a JSON object with Moshi, where both fields,
 * mediationAdId and adId, are required strings. fromJson matches each key against a prebuilt
 * options table and fills two locals. It skips unknown keys and throws if a field is missing or
 * null. toJson writes both fields in a fixed order and rejects a null value.
 */
package ir.tapsell.mediation.adapter.billboard.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BillboardNativeAdDestroyInfoJsonAdapter(moshi: Moshi) :
  JsonAdapter<BillboardNativeAdDestroyInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mediationAdId", "adId")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "mediationAdId")

  public override fun fromJson(reader: JsonReader): BillboardNativeAdDestroyInfo {
    var mediationAdId: String? = null
    var adId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, so 0 means "mediationAdId", 1 means
      // "adId" and -1 means any other name; the order of names in options must match these
      // branches.
      when (reader.selectName(options)) {
        0 ->
          mediationAdId =
            stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("mediationAdId", "mediationAdId", reader)
        1 -> adId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId", "adId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is still null here and throws missingProperty, while an explicit
    // JSON null already threw unexpectedNull in the loop; if a key repeats, its last value is
    // used.
    return BillboardNativeAdDestroyInfo(
      mediationAdId = mediationAdId ?: throw Util.missingProperty("mediationAdId", "mediationAdId",
          reader),
      adId = adId ?: throw Util.missingProperty("adId", "adId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BillboardNativeAdDestroyInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mediationAdId")
    stringAdapter.toJson(writer, value_.mediationAdId)
    writer.name("adId")
    stringAdapter.toJson(writer, value_.adId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("BillboardNativeAdDestroyInfo").append(')') }
}
