/*
 * Maps ImageButton to and from a JSON object with the keys text, type, url, floor and value, using
 * a JsonReader or JsonWriter. Values of known keys go into local variables and unknown keys are
 * skipped. text, type, url and value must be present and non-null, while floor may be absent or
 * null. Two String adapters from the supplied Moshi handle every property, and the nullable one is
 * used only for floor.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageButtonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageButton>() {
  public override fun fromJson(reader: JsonReader): ImageButton {
    var text: String? = null
    var type: String? = null
    var url: String? = null
    var floor: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        3 -> floor = nullableStringAdapter.fromJson(reader)
        // Errors for this key report the property as "value__" and the JSON name as "value".
        4 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"text":"a","type":"b","url":"c","value":"d"} yields floor = null, while
    // dropping "url" throws missingProperty.
    return ImageButton(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        floor = floor,
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ImageButton?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("floor")
    // floor may be null here, whereas the other four properties are non-null by the data class
    // types.
    nullableStringAdapter.toJson(writer, value_.floor)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * The capacity 33 equals the 21 characters of "GeneratedJsonAdapter(", the 11 of "ImageButton"
   * and the closing parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ImageButton").append(')')
      }

  private val options: JsonReader.Options = JsonReader.Options.of("text", "type", "url", "floor",
      "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "floor")
}
