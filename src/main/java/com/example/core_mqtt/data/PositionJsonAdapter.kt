/*
 * Moshi adapter that reads and writes Position as an object with x, y and degree keys. fromJson
 * clears one mask bit per known key and skips unknown keys. When all three keys are present it
 * calls the constructor directly. Otherwise it passes the mask to the default-argument
 * constructor, so absent fields take their defaults. That constructor is looked up once and then
 * cached.
 */
package com.example.core_mqtt.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * `data class Position (
 *   val x: Float,
 *   val y: Float,
 *   val degree: Float
 * )`
 */
@Suppress("unused")
class PositionJsonAdapter(moshi: Moshi) : JsonAdapter<Position>() {
  /**
   * Volatile, so a constructor cached by one thread is visible to the others; a race only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Position>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "degree")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "x")

  override fun toString(): String {
    return buildString(30) {
      append("GeneratedJsonAdapter(").append("Position").append(")")
    }
  }

  override fun fromJson(reader: JsonReader): Position {
    var xParam: Float = 0F
    var yParam: Float = 0F
    var degreeParam: Float = 0F

    reader.beginObject()
    // Each bit still set marks a parameter that was absent and takes its default value
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value for any field aborts parsing through Util.unexpectedNull.
          xParam = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
          // Clears bit 0 to mark x as supplied; y and degree clear bits 1 and 2.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          yParam = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          degreeParam = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("degree", "degree", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Consumes an unknown key along with its value, so the loop can continue.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys present, -1 loses its low three bits and equals 0xfffffff8, so the plain
    // constructor runs. Input {"x":1} clears only bit 0, so the else branch fills in y and degree.
    if (mask == 0xfffffff8.toInt()) {
      return Position(
          x = xParam,
          y = yParam,
          degree = degreeParam
      )
    } else {
      val localConstructor: Constructor<Position> = this.constructorRef
          ?: Position::class.java.getDeclaredConstructor(
              Float::class.javaPrimitiveType,
              Float::class.javaPrimitiveType,
              Float::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot, and the mask selects which
      // arguments get their defaults.
      return localConstructor.newInstance(xParam, yParam, degreeParam, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Position?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes all three keys in x, y, degree order, zeros included.
    writer.beginObject()
    writer.name("x")
    floatAdapter.toJson(writer, value_.x)
    writer.name("y")
    floatAdapter.toJson(writer, value_.y)
    writer.name("degree")
    floatAdapter.toJson(writer, value_.degree)
    writer.endObject()
  }
}
