/*
 * Describes the placeholder variants an ad can declare in JSON: circular, dots or a named icon.
 * Each variant has a color, plus an optional background color and an optional size. Moshi
 * generates an adapter per data class, and the sealed interface fixes the variant set while
 * exposing size to code that needs only the dimension.
 */
package ir.tapsell.mediation.billboard.ad.draw

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize

sealed interface Placeholder {
  @Json(name = "size")
  val size: DimensionSize?

  @JsonClass(generateAdapter = true)
  data class Circular(
    val color: Color.Jsonized?,
    val backgroundColor: Color.Jsonized? = null,
    override val size: DimensionSize? = null
  ): Placeholder

  @JsonClass(generateAdapter = true)
  data class Dots(
    val color: Color.Jsonized?,
    val backgroundColor: Color.Jsonized? = null,
    override val size: DimensionSize? = null,
  ): Placeholder

  /**
   * Only Icon carries name, a non-null String with no default, so its JSON must supply one.
   */
  @JsonClass(generateAdapter = true)
  data class Icon(
    val color: Color.Jsonized?,
    val backgroundColor: Color.Jsonized? = null,
    override val size: DimensionSize? = null,
    val name: String
  ): Placeholder
}
