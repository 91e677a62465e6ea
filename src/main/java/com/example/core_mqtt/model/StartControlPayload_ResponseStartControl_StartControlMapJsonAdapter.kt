/*
 * Maps StartControlMap to a JSON object with an "image" string and a "poi" array. Reading collects
 * both keys, ignores any others, and fails if either is null or missing. Each element of the array
 * goes through the adapter that Moshi provides for StartControlPoi. Writing puts image first and
 * poi second.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StartControlPayload_ResponseStartControl_StartControlMapJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StartControlPayload.ResponseStartControl.StartControlMap>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image", "poi")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  /**
   * newParameterizedType builds the List of StartControlPoi type, so Moshi returns a list adapter
   * that delegates each element; an empty array gives an empty list, which passes the
   * missing-property check.
   */
  private val listOfStartControlPoiAdapter: JsonAdapter<List<StartControlPayload.ResponseStartControl.StartControlMap.StartControlPoi>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      StartControlPayload.ResponseStartControl.StartControlMap.StartControlPoi::class.java),
      emptySet(), "poi")

  override fun toString(): String = buildString(78) {
      append("GeneratedJsonAdapter(").append("StartControlPayload.ResponseStartControl.StartControlMap")
      .append(')') }

  override
      fun fromJson(reader: JsonReader): StartControlPayload.ResponseStartControl.StartControlMap {
    var image: String? = null
    var poi: List<StartControlPayload.ResponseStartControl.StartControlMap.StartControlPoi>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        // Only a null array is rejected here; what the elements accept is decided by the element
        // adapter.
        1 -> poi = listOfStartControlPoiAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poi",
            "poi", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both values must be set; for example {"image":"x"} reads fine but then throws for poi.
    return StartControlPayload.ResponseStartControl.StartControlMap(
        image = image ?: throw Util.missingProperty("image", "image", reader),
        poi = poi ?: throw Util.missingProperty("poi", "poi", reader)
    )
  }

  override
      /**
       * A null map is refused here, so a caller writing an optional map must first wrap this
       * adapter with nullSafe.
       */
      fun toJson(writer: JsonWriter, value_: StartControlPayload.ResponseStartControl.StartControlMap?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("poi")
    listOfStartControlPoiAdapter.toJson(writer, value_.poi)
    writer.endObject()
  }
}
