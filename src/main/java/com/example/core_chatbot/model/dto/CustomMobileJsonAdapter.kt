/*
 * Converts CustomMobile to and from a JSON object keyed text, type and value, each a required
 * string. fromJson reads the keys in any order, skips unknown ones, and throws if a key is null or
 * absent. toJson writes the three keys in a fixed order and refuses a null object.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomMobileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomMobile>() {
  /**
   * selectName returns the position in this list, so the when branches in fromJson depend on this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "type", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CustomMobile").append(')')
    }

  /**
   * For example, {"type":"a","extra":1,"text":"b","value":"c"} yields CustomMobile("b","a","c"),
   * with extra skipped through the -1 branch.
   */
  override fun fromJson(reader: JsonReader): CustomMobile {
    var text: String? = null
    var type: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue is still needed after skipName so that the next hasNext sees the following
          // key rather than this value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (text == null) {
      throw Util.missingProperty("text", "text", reader)
    }
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    if (value_ == null) {
      throw Util.missingProperty("value__", "value", reader)
    }
    return CustomMobile(
        text = text,
        type = type,
        value = value_
    )
  }

  override fun toJson(writer: JsonWriter, value_: CustomMobile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
