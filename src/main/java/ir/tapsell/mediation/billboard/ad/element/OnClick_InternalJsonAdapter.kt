/*
 * Moshi adapter for OnClick.Internal, which maps a JSON object with one required field "action".
 * The action is decoded by whatever adapter Moshi supplies for the Action enum type. Unknown names
 * are skipped, so {"action": ..., "extra": 1} reads like {"action": ...}. A null action or a
 * missing action throws with the reader's path. Writing emits only the action field.
 */
package ir.tapsell.mediation.billboard.ad.element

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OnClick_InternalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnClick.Internal>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action")

  private val actionAdapter: JsonAdapter<OnClick.Internal.Action> =
      moshi.adapter(OnClick.Internal.Action::class.java, emptySet(), "action")

  override fun fromJson(reader: JsonReader): OnClick.Internal {
    var action: OnClick.Internal.Action? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is "action". A repeated key keeps its last value, and a JSON null throws instead
        // of being stored.
        0 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OnClick.Internal(
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  /**
   * A null value is refused unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: OnClick.Internal?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("OnClick.Internal").append(')') }
}
