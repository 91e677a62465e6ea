/*
 * Reads and writes ResponseStartControl as a JSON object with the keys serviceStartDate,
 * batteryStatus, map and speed. The two string keys share one String adapter, and the nested map
 * and speed objects go to adapters that Moshi supplies for their types. Parsing gathers values
 * into nullable locals, skips unknown keys, and builds the object after endObject, so each of the
 * four keys must appear with a non-null value. Writing mirrors this, always emitting the same four
 * keys in the same order.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartControlPayload_ResponseStartControlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StartControlPayload.ResponseStartControl>() {
  /**
   * The indexes here drive the when branches below, so "map" must stay at 2 and "speed" at 3
   * unless the branches change too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serviceStartDate",
      "batteryStatus", "map", "speed")

  /**
   * serviceStartDate is handled as a plain string, so its date text passes through unchanged and
   * is never parsed or checked here.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "serviceStartDate")

  /**
   * Kept in a field so the nested adapter is resolved once per instance instead of once per object
   * read.
   */
  private val startControlMapAdapter: JsonAdapter<StartControlPayload.ResponseStartControl.StartControlMap>
      = moshi.adapter(StartControlPayload.ResponseStartControl.StartControlMap::class.java,
      emptySet(), "map")

  private val startControlSpeedAdapter: JsonAdapter<StartControlPayload.ResponseStartControl.StartControlSpeed>
      = moshi.adapter(StartControlPayload.ResponseStartControl.StartControlSpeed::class.java,
      emptySet(), "speed")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("StartControlPayload.ResponseStartControl").append(')')
      }

  override fun fromJson(reader: JsonReader): StartControlPayload.ResponseStartControl {
    var serviceStartDate: String? = null
    var batteryStatus: String? = null
    var map: StartControlPayload.ResponseStartControl.StartControlMap? = null
    var speed: StartControlPayload.ResponseStartControl.StartControlSpeed? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a known key throws here at once, while a key that is absent
        // fails only in the checks after endObject.
        0 -> serviceStartDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serviceStartDate", "serviceStartDate", reader)
        1 -> batteryStatus = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("batteryStatus", "batteryStatus", reader)
        2 -> map = startControlMapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("map",
            "map", reader)
        3 -> speed = startControlSpeedAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("speed", "speed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is called only when all four locals are set; the first missing one in
    // argument order is the one reported.
    return StartControlPayload.ResponseStartControl(
        serviceStartDate = serviceStartDate ?: throw
            Util.missingProperty("serviceStartDate", "serviceStartDate", reader),
        batteryStatus = batteryStatus ?: throw Util.missingProperty("batteryStatus",
            "batteryStatus", reader),
        map = map ?: throw Util.missingProperty("map", "map", reader),
        speed = speed ?: throw Util.missingProperty("speed", "speed", reader)
    )
  }

  /**
   * Because the keys are written in a fixed order, the JSON output keeps that order no matter how
   * the input was ordered.
   */
  override fun toJson(writer: JsonWriter, value_: StartControlPayload.ResponseStartControl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceStartDate")
    stringAdapter.toJson(writer, value_.serviceStartDate)
    writer.name("batteryStatus")
    stringAdapter.toJson(writer, value_.batteryStatus)
    writer.name("map")
    startControlMapAdapter.toJson(writer, value_.map)
    writer.name("speed")
    startControlSpeedAdapter.toJson(writer, value_.speed)
    writer.endObject()
  }
}
