/*
 * Moshi JSON adapter converting AdRequest.PreRoll to and from an object carrying one zoneId
 * string. During reading, only zoneId is captured, other keys and their values are skipped, and
 * the request is built once the object ends. Writing produces an object containing zoneId alone.
 */
package ir.tapsell.mediation.billboard.ad.load

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdRequest_PreRollJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdRequest.PreRoll>() {
  /**
   * selectName maps zoneId to 0; every other name maps to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("zoneId")

  private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zoneId")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AdRequest.PreRoll").append(')')
    }

  override fun fromJson(reader: JsonReader): AdRequest.PreRoll {
    var zoneId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null zoneId fails on the spot; when the key repeats, the last occurrence is kept.
        0 -> zoneId = zoneIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("zoneId", "zoneId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When zoneId never appeared, a missing-property error is thrown here.
    return AdRequest.PreRoll(
        zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdRequest.PreRoll?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zoneId")
    zoneIdAdapter.toJson(writer, value_.zoneId)
    writer.endObject()
  }
}
