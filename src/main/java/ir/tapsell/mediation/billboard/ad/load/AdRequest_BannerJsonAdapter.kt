/*
 * Moshi JSON adapter that reads and writes AdRequest.Banner as an object with the keys zoneId and
 * bannerSize. It delegates each value to a String or BannerSize adapter obtained from the given
 * Moshi instance. Reading accepts the keys in any order, skips unknown keys, and builds the banner
 * only after the object closes. Writing always emits zoneId first and bannerSize second.
 */
package ir.tapsell.mediation.billboard.ad.load

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.ad.request.BannerSize

class AdRequest_BannerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdRequest.Banner>() {
  /**
   * The position of each name here is what selectName returns: 0 for zoneId, 1 for bannerSize, and
   * -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("zoneId",
      "bannerSize")

  private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zoneId")

  private val bannerSizeAdapter: JsonAdapter<BannerSize> =
      moshi.adapter(BannerSize::class.java, emptySet(), "bannerSize")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AdRequest.Banner").append(')')
    }

  override fun fromJson(reader: JsonReader): AdRequest.Banner {
    var zoneId: String? = null
    var bannerSize: BannerSize? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds a JSON null fails at once instead of leaving the field
        // unset.
        0 -> zoneId = zoneIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("zoneId", "zoneId", reader)
        1 -> bannerSize = bannerSizeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bannerSize", "bannerSize", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the object fail here; if a key appears twice, the later value wins because
    // each case only reassigns.
    return AdRequest.Banner(
        zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
        bannerSize = bannerSize ?: throw Util.missingProperty("bannerSize", "bannerSize", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdRequest.Banner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zoneId")
    zoneIdAdapter.toJson(writer, value_.zoneId)
    writer.name("bannerSize")
    bannerSizeAdapter.toJson(writer, value_.bannerSize)
    writer.endObject()
  }
}
