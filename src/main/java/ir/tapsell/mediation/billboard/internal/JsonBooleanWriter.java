package ir.tapsell.mediation.billboard.internal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public abstract class JsonBooleanWriter {

  /**
   * Writes the field name and then the boolean value, so the caller must already have opened the
   * enclosing object.
   */
  public static void writeBooleanField(boolean value, JsonAdapter adapter, JsonWriter writer, String name) throws IOException {
    writer.name(name);
    adapter.toJson(writer, Boolean.valueOf(value));
  }

}
