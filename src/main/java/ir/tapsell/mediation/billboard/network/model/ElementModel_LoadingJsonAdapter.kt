/*
 * Converts the JSON object form of ElementModel.Loading to and from the model with Moshi, handing
 * each property to a child adapter for its type. fromJson reads fields in any order into local
 * variables, checks required ones, and tracks in a bit mask which of the four defaulted
 * constructor parameters were seen. When all four were present it calls the constructor directly.
 * Otherwise it reflectively calls the synthetic defaults constructor, caching the lookup in
 * constructorRef, so absent parameters get their declared defaults. toJson writes all fifteen
 * properties in a fixed order.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

import java.lang.reflect.Constructor

/**
 * Child adapters are resolved once from the given Moshi when the adapter is built and are reused
 * for every read and write.
 */
class ElementModel_LoadingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ElementModel.Loading>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "size", "position",
      "visibility", "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations",
      "progressColor", "trackColor", "backgroundColor", "indeterminate", "horizontal", "shape")

  /**
   * Shared by tag and the three colour fields; likewise booleanAdapter serves mandatory,
   * indeterminate and horizontal, so the field name passed at creation does not limit which
   * property uses it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val sizeAdapter: JsonAdapter<Size> = moshi.adapter(Size::class.java, emptySet(), "size")

  private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java,
      emptySet(), "position")

  private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter(Visibility::class.java,
      emptySet(), "visibility")

  private val appearTimeAdapter: JsonAdapter<TriggerTime> = moshi.adapter(TriggerTime::class.java,
      emptySet(), "appearTime")

  /**
   * Same type as appearTimeAdapter but declared nullable, because hideTime may be null in the
   * model and is read without a null check.
   */
  private val hideTimeAdapter: JsonAdapter<TriggerTime?> = moshi.adapter(TriggerTime::class.java,
      emptySet(), "hideTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "mandatory")

  private val onClickAdapter: JsonAdapter<OnClick> = moshi.adapter(OnClick::class.java, emptySet(),
      "onClick")

  /**
   * A parameterized List<Animation> type is built so Moshi can pick an adapter for the list
   * elements.
   */
  private val appearAnimationsAdapter: JsonAdapter<List<Animation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Animation::class.java), emptySet(),
      "appearAnimations")

  private val shapeAdapter: JsonAdapter<Shape?> = moshi.adapter(Shape::class.java, emptySet(),
      "shape")

  /**
   * Lazily filled cache for the reflective defaults constructor; volatile so other threads see the
   * cached value once it is written, and concurrent first calls at worst repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ElementModel.Loading>? = null

  /**
   * Later duplicates of a key overwrite earlier values, and required fields are checked only after
   * the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): ElementModel.Loading {
    var tag: String? = null
    var size: Size? = null
    var position: Position? = null
    var visibility: Visibility? = null
    var appearTime: TriggerTime? = null
    var hideTime: TriggerTime? = null
    var mandatory: Boolean? = null
    var onClick: OnClick? = null
    var appearAnimations: List<Animation>? = null
    var progressColor: String? = null
    var trackColor: String? = null
    var backgroundColor: String? = null
    // These start as false only so the reflective call has a value to pass; when the key is absent
    // the mask bit stays set and the constructor applies its own default.
    var indeterminate: Boolean? = false
    var horizontal: Boolean? = false
    var shape: Shape? = null
    // All 32 bits start set; a set bit means "use the default" to the synthetic constructor. Each
    // defaulted field clears the bit at its parameter index: appearAnimations 8, indeterminate 12,
    // horizontal 13, shape 14.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader stays positioned at the next
          // name.
          reader.skipValue()
        }
        0 -> {
          tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
        }
        1 -> {
          size = sizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        }
        2 -> {
          position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
        }
        3 -> {
          visibility = visibilityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibility",
              "visibility", reader)
        }
        4 -> {
          appearTime = appearTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appearTime",
              "appearTime", reader)
        }
        5 -> {
          // No null check and no mask bit: an absent or null hideTime leaves the value null.
          hideTime = hideTimeAdapter.fromJson(reader)
        }
        6 -> {
          mandatory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mandatory",
              "mandatory", reader)
        }
        7 -> {
          onClick = onClickAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onClick", "onClick",
              reader)
        }
        8 -> {
          appearAnimations = appearAnimationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "appearAnimations", "appearAnimations", reader)
          // Bit 8 is cleared only after a non-null list is read, so the direct path below can cast
          // without a null check.
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          progressColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progressColor",
              "progressColor", reader)
        }
        10 -> {
          trackColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackColor",
              "trackColor", reader)
        }
        11 -> {
          backgroundColor = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("backgroundColor",
              "backgroundColor", reader)
        }
        12 -> {
          indeterminate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indeterminate",
              "indeterminate", reader)
          // 0xffffefff clears bit 12, the indeterminate parameter position.
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          horizontal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("horizontal", 
              "horizontal", reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          shape = shapeAdapter.fromJson(reader)
          // Clears bit 14 even when the JSON value is null, so an explicit null overrides the
          // default shape.
          mask = mask and 0xffffbfff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffff8eff is -1 with bits 8, 12, 13 and 14 cleared, so it matches only when all four
    // defaulted keys appeared. Example: omitting appearAnimations and shape gives 0xffffcfff,
    // which takes the reflective branch.
    if (mask == 0xffff8eff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST") 
      return ElementModel.Loading(
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        visibility = visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
        appearTime = appearTime ?: throw Util.missingProperty("appearTime", "appearTime", reader),
        hideTime = hideTime,
        mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
        onClick = onClick ?: throw Util.missingProperty("onClick", "onClick", reader),
        appearAnimations = appearAnimations as List<Animation>,
        progressColor = progressColor ?: throw Util.missingProperty("progressColor",
            "progressColor", reader),
        trackColor = trackColor ?: throw Util.missingProperty("trackColor", "trackColor", reader),
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
            "backgroundColor", reader),
        indeterminate = indeterminate!!,
        horizontal = horizontal!!,
        shape = shape
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ElementModel.Loading> = this.constructorRef ?:
            ElementModel.Loading::class.java.getDeclaredConstructor(String::class.java, Size::class.java, 
          Position::class.java, Visibility::class.java, TriggerTime::class.java, TriggerTime::class.java, 
          Boolean::class.javaPrimitiveType, OnClick::class.java, List::class.java,
          String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Shape::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes every value plus the mask and a null marker; for parameters whose mask bit is still
      // set the constructor ignores the passed value, such as a null appearAnimations, and uses
      // its default. Required fields still throw missingProperty if absent.
      return localConstructor.newInstance(
          /* tag */ tag ?: throw Util.missingProperty("tag", "tag", reader),
          /* size */ size ?: throw Util.missingProperty("size", "size", reader),
          /* position */ position ?: throw Util.missingProperty("position", "position", reader),
          /* visibility */ visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
          /* appearTime */ appearTime ?: throw Util.missingProperty("appearTime", "appearTime", reader),
          /* hideTime */ hideTime,
          /* mandatory */ mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
          /* onClick */ onClick ?: throw Util.missingProperty("onClick", "onClick", reader),
          /* appearAnimations */ appearAnimations,
          /* progressColor */ progressColor ?: throw Util.missingProperty("progressColor", "progressColor", reader),
          /* trackColor */ trackColor ?: throw Util.missingProperty("trackColor", "trackColor", reader),
          /* backgroundColor */ backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
          /* indeterminate */ indeterminate,
          /* horizontal */ horizontal,
          /* shape */ shape,
          /* mask */ mask,
          /* markerImpl */ null
      )
    }
  }

  /**
   * Rejects a null value; nullable writes need the adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ElementModel.Loading?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including hideTime and shape when they are null, in the same
    // order as the options names.
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("size")
    sizeAdapter.toJson(writer, value_.size)
    writer.name("position")
    positionAdapter.toJson(writer, value_.position)
    writer.name("visibility")
    visibilityAdapter.toJson(writer, value_.visibility)
    writer.name("appearTime")
    appearTimeAdapter.toJson(writer, value_.appearTime)
    writer.name("hideTime")
    hideTimeAdapter.toJson(writer, value_.hideTime)
    writer.name("mandatory")
    booleanAdapter.toJson(writer, value_.mandatory)
    writer.name("onClick")
    onClickAdapter.toJson(writer, value_.onClick)
    writer.name("appearAnimations")
    appearAnimationsAdapter.toJson(writer, value_.appearAnimations)
    writer.name("progressColor")
    stringAdapter.toJson(writer, value_.progressColor)
    writer.name("trackColor")
    stringAdapter.toJson(writer, value_.trackColor)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("indeterminate")
    booleanAdapter.toJson(writer, value_.indeterminate)
    writer.name("horizontal")
    booleanAdapter.toJson(writer, value_.horizontal)
    writer.name("shape")
    shapeAdapter.toJson(writer, value_.shape)
    writer.endObject()
  }

  /**
   * 42 is only the initial capacity hint for the builder.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ElementModel.Loading").append(')') 
  }
}
