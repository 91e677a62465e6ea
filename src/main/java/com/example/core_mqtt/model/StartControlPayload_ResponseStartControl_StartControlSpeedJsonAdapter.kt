/*
 * Maps a StartControlSpeed to and from a JSON object that holds a float defaultValue and a ranges
 * array of floats. Both adapters are resolved once, at construction. fromJson collects the two
 * fields in any order, skips unknown keys, and builds the object only when both fields are present
 * and non-null.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StartControlPayload_ResponseStartControl_StartControlSpeedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StartControlPayload.ResponseStartControl.StartControlSpeed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("defaultValue", "ranges")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "defaultValue")

  /**
   * The parameterized type uses the boxed Float class, so Moshi returns a list adapter instead of
   * the plain Float adapter held above.
   */
  private val listOfFloatAdapter: JsonAdapter<List<Float>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
      emptySet(), "ranges")

  override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("StartControlPayload.ResponseStartControl.StartControlSpeed")
      append(')')
  }

  override fun fromJson(reader: JsonReader): StartControlPayload.ResponseStartControl.StartControlSpeed {
    var defaultValue: Float? = null
    var ranges: List<Float>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> defaultValue = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("defaultValue", "defaultValue", reader)
        1 -> ranges = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ranges",
            "ranges", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"defaultValue":1.5} with no ranges key fails here with missingProperty for
    // ranges. "ranges":null fails earlier, inside the loop, with unexpectedNull.
    return StartControlPayload.ResponseStartControl.StartControlSpeed(
        defaultValue = defaultValue ?: throw Util.missingProperty("defaultValue", "defaultValue",
            reader),
        ranges = ranges ?: throw Util.missingProperty("ranges", "ranges", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: StartControlPayload.ResponseStartControl.StartControlSpeed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("defaultValue")
    floatAdapter.toJson(writer, value_.defaultValue)
    writer.name("ranges")
    listOfFloatAdapter.toJson(writer, value_.ranges)
    writer.endObject()
  }
}
