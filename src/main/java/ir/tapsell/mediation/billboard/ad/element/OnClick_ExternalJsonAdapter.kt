/*
 * Moshi adapter for OnClick.External, which maps a JSON object with one required string field
 * "url". When reading, unknown names are skipped. An explicit null url throws unexpectedNull, and
 * an absent url throws missingProperty after the object is closed. Writing produces {"url": ...}
 * and rejects a null value unless the adapter is wrapped with nullSafe().
 */
package ir.tapsell.mediation.billboard.ad.element

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OnClick_ExternalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnClick.External>() {
  /**
   * selectName returns index 0 for "url" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): OnClick.External {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "url" appears twice, the last value wins.
        0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OnClick.External(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OnClick.External?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("OnClick.External").append(')') }
}
