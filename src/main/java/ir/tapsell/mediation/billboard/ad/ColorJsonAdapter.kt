/*
 * Converts colors between JSON string tokens and Color.Jsonized with ColorParser: reading parses
 * the string, and writing formats the wrapped value back into a string.
 */
package ir.tapsell.mediation.billboard.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import ir.tapsell.mediation.billboard.internal.ColorParser

internal class ColorJsonAdapter : JsonAdapter<Color.Jsonized>() {
    override fun fromJson(reader: JsonReader): Color.Jsonized? =
        if (reader.peek() == JsonReader.Token.STRING)
            try {
                Color.Jsonized(ColorParser.parseColor(reader.nextString()))
            } catch (ex: Throwable) {
                // Any parse failure is rethrown as JsonDataException, so Moshi reports it as
                // malformed data.
                throw JsonDataException(ex)
            }
        else {
            // A null or non-string value is skipped so the reader moves on to the next field.
            reader.skipValue()
            null
        }

    override fun toJson(writer: JsonWriter, value: Color.Jsonized?) {
        // Writing a null color is rejected, and check throws IllegalStateException.
        check(value != null)
        writer.value(ColorParser.formatColor(value.value))
    }
}
