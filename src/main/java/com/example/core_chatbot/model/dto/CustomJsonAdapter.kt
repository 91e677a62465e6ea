/*
 * Reads and writes Custom as a JSON object with three required string fields keyed
 * exhibition_code, floor_num and showroom_code. fromJson walks the object once, matching each key
 * against the options table by index, and checks that all three were seen before it builds the
 * value. toJson emits the same keys in a fixed order. Both directions share one String adapter
 * obtained from the Moshi instance.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Custom>() {
  /**
   * The order here defines the indices 0, 1 and 2 that selectName returns in fromJson, so
   * reordering these names would break the when mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exhibition_code", "floor_num", "showroom_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "exhibitionCode")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Custom").append(')')
    }

  override fun fromJson(reader: JsonReader): Custom {
    var exhibitionCode: String? = null
    var floorNum: String? = null
    var showroomCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, which is separate from an absent key; absent
        // keys are caught after the loop.
        0 -> exhibitionCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exhibitionCode",
            "exhibition_code", reader)
        1 -> floorNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floorNum",
            "floor_num", reader)
        2 -> showroomCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showroomCode",
            "showroom_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key simply overwrites its earlier value, so only keys never seen reach these
    // checks.
    if (exhibitionCode == null) {
      throw Util.missingProperty("exhibitionCode", "exhibition_code", reader)
    }
    if (floorNum == null) {
      throw Util.missingProperty("floorNum", "floor_num", reader)
    }
    if (showroomCode == null) {
      throw Util.missingProperty("showroomCode", "showroom_code", reader)
    }
    return Custom(
        exhibitionCode = exhibitionCode,
        floorNum = floorNum,
        showroomCode = showroomCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: Custom?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exhibition_code")
    stringAdapter.toJson(writer, value_.exhibitionCode)
    writer.name("floor_num")
    stringAdapter.toJson(writer, value_.floorNum)
    writer.name("showroom_code")
    stringAdapter.toJson(writer, value_.showroomCode)
    writer.endObject()
  }
}
