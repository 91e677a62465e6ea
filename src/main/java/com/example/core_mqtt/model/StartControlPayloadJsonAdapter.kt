/*
 * Converts StartControlPayload objects to and from JSON objects that have four keys, using Moshi.
 * Reading stores each known key in a nullable local and skips unknown keys. The payload is built
 * only after the object closes, and building throws if any key was null or absent. Writing emits
 * the four keys in a fixed order. Member adapters are fetched from Moshi once, in the constructor,
 * and reused on every call, with the nested "response" object handed to its own adapter.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartControlPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StartControlPayload>() {
  /**
   * selectName returns a name's index in this list, so the order must match the 0 to 3 branches in
   * fromJson; for example "message" is index 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("correlationId", "status",
      "message", "response")

  /**
   * One String adapter serves both correlationId and message; the "correlationId" argument only
   * labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "correlationId")

  /**
   * A JSON null for status makes this adapter return null, which fromJson turns into an exception.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "status")

  private val responseStartControlAdapter: JsonAdapter<StartControlPayload.ResponseStartControl> =
      moshi.adapter(StartControlPayload.ResponseStartControl::class.java, emptySet(), "response")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("StartControlPayload").append(')') }

  override fun fromJson(reader: JsonReader): StartControlPayload {
    var correlationId: String? = null
    var status: Int? = null
    var message: String? = null
    var response: StartControlPayload.ResponseStartControl? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options gives -1, and a key that repeats in the input overwrites its earlier
      // value.
      when (reader.selectName(options)) {
        0 -> correlationId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("correlationId", "correlationId", reader)
        1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        3 -> response = responseStartControlAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("response", "response", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are consumed so the reader lands on the next key; if only
          // the name were skipped, the value would be read as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after endObject, so with {"status":1} the whole object is read
    // first, and then the correlationId check, which comes first, throws.
    return StartControlPayload(
        correlationId = correlationId ?: throw Util.missingProperty("correlationId",
            "correlationId", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        response = response ?: throw Util.missingProperty("response", "response", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StartControlPayload?) {
    // A null at the top level is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("correlationId")
    stringAdapter.toJson(writer, value_.correlationId)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("response")
    responseStartControlAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
