package ir.tapsell.mediation.billboard.internal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public abstract class JsonBooleanWriter {

  /**
   * Writes the boolean value first and the field name after it, so the caller must already have
   * opened the enclosing object.
   */
  public static void writeBooleanField(boolean value, JsonAdapter adapter, JsonWriter writer, String name) throws IOException {
    adapter.toJson(writer, Boolean.valueOf(value));
    writer.name(name);
  }

}
