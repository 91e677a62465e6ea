/*
 * Converts a StartControlPoi to and from a JSON object through Moshi. fromJson reads the five keys
 * in any order into nullable locals, skips unknown keys, and builds the object only when all five
 * are present. toJson writes the same five names in a fixed order. Both child adapters are
 * obtained once, when the adapter is constructed, and reused on every call.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartControlPayload_ResponseStartControl_StartControlMap_StartControlPoiJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StartControlPayload.ResponseStartControl.StartControlMap.StartControlPoi>() {
  /**
   * The index order here must match the when branches in fromJson, from 0 for markerName to 4 for
   * degree. Reordering the names without changing the branches would store values in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("markerName", "markerId", "x", "y",
      "degree")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "markerName")

  /**
   * One Float adapter serves x, y and degree. A JSON null read through it becomes an
   * unexpectedNull error below, not a default value.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "x")

  override fun toString(): String = buildString(94) {
      append("GeneratedJsonAdapter(").append("StartControlPayload.ResponseStartControl.StartControlMap.StartControlPoi")
      append(')')
  }

  override fun fromJson(reader: JsonReader): StartControlPayload.ResponseStartControl.StartControlMap.StartControlPoi {
    var markerName: String? = null
    var markerId: String? = null
    var x: Float? = null
    var y: Float? = null
    var degree: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name, or -1 for a name not in options. A
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> markerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markerName",
            "markerName", reader)
        1 -> markerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markerId",
            "markerId", reader)
        2 -> x = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        3 -> y = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
        4 -> degree = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("degree", "degree",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the five keys is absent, missingProperty throws here, so a partial object never
    // produces an instance.
    return StartControlPayload.ResponseStartControl.StartControlMap.StartControlPoi(
        markerName = markerName ?: throw Util.missingProperty("markerName", "markerName", reader),
        markerId = markerId ?: throw Util.missingProperty("markerId", "markerId", reader),
        x = x ?: throw Util.missingProperty("x", "x", reader),
        y = y ?: throw Util.missingProperty("y", "y", reader),
        degree = degree ?: throw Util.missingProperty("degree", "degree", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: StartControlPayload.ResponseStartControl.StartControlMap.StartControlPoi?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("markerName")
    stringAdapter.toJson(writer, value_.markerName)
    writer.name("markerId")
    stringAdapter.toJson(writer, value_.markerId)
    writer.name("x")
    floatAdapter.toJson(writer, value_.x)
    writer.name("y")
    floatAdapter.toJson(writer, value_.y)
    writer.name("degree")
    floatAdapter.toJson(writer, value_.degree)
    writer.endObject()
  }
}
