/*
 * Reads and writes the clock's config model as JSON with Moshi. Its one field, ntpHosts, is a list
 * of strings handled by a list adapter that the Moshi instance supplies. Parsing needs the key to
 * be present and non-null.
 */
package ir.tapsell.mediation.clock

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ClockConfig_ClockConfigModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClockConfig.ClockConfigModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ntpHosts")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "ntpHosts")

  override fun fromJson(reader: JsonReader): ClockConfig.ClockConfigModel {
    var ntpHosts: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "ntpHosts" and -1 for any other name, which is skipped together
      // with its value.
      when (reader.selectName(options)) {
        // An explicit JSON null here throws instead of leaving the list empty.
        0 -> ntpHosts = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ntpHosts",
            "ntpHosts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, ntpHosts is still null here and missingProperty throws.
    return ClockConfig.ClockConfigModel(
        ntpHosts = ntpHosts ?: throw Util.missingProperty("ntpHosts", "ntpHosts", reader)
    )
  }

  /**
   * Writes {"ntpHosts": [...]}; a null value throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ClockConfig.ClockConfigModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ntpHosts")
    listOfStringAdapter.toJson(writer, value.ntpHosts)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ClockConfig.ClockConfigModel").append(')')
    }
}
