/*
 * Moshi adapter that reads and writes BillboardNativeAdDestroyInfo as a JSON object with the
 * string fields mediationAdId and billboardAdId. Reading matches each name against a fixed option
 * table and skips unknown names. It then builds the value, throwing if either field is absent or
 * explicitly null. Writing emits both fields in a fixed order and rejects a null value.
 */
package ir.tapsell.mediation.billboard.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BillboardNativeAdDestroyInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BillboardNativeAdDestroyInfo>() {
  /**
   * Order matters: selectName returns 0 for mediationAdId and 1 for billboardAdId, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mediationAdId",
      "billboardAdId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(), "mediationAdId")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("BillboardNativeAdDestroyInfo").append(')') }

  override fun fromJson(reader: JsonReader): BillboardNativeAdDestroyInfo {
    var mediationAdId: String? = null
    var billboardAdId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mediationAdId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mediationAdId", "mediationAdId", reader)
        1 -> billboardAdId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("billboardAdId", "billboardAdId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated name keeps its last value. For example, {"mediationAdId":"a"} alone throws a
    // missing-property error for billboardAdId.
    return BillboardNativeAdDestroyInfo(
        mediationAdId = mediationAdId ?:
            throw Util.missingProperty("mediationAdId", "mediationAdId", reader),
        billboardAdId = billboardAdId ?:
            throw Util.missingProperty("billboardAdId", "billboardAdId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BillboardNativeAdDestroyInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mediationAdId")
    stringAdapter.toJson(writer, value.mediationAdId)
    writer.name("billboardAdId")
    stringAdapter.toJson(writer, value.billboardAdId)
    writer.endObject()
  }
}
