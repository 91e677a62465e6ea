/*
 * Reads and writes StartedPayload JSON, using one String adapter for all five keys. agentId and ip
 * are constructor arguments, so leaving either out throws. osName, osVersion and version are
 * overwritten only when the input contains them; otherwise they keep the device defaults set at
 * construction. toJson writes all five keys every time.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartedPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StartedPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("agentId", "ip", "osName",
      "osVersion", "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "agentId")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("StartedPayload").append(')')
  }

  override fun fromJson(reader: JsonReader): StartedPayload {
    var agentId: String? = null
    var ip: String? = null
    var osName: String? = null
    var osVersion: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> agentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agentId",
            "agentId", reader)
        1 -> ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip", "ip", reader)
        2 -> osName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osName", "osName",
            reader)
        3 -> osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion",
            "osVersion", reader)
        4 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built first so that its property initialisers run. The three optional values
    // are then applied over those defaults.
    val message_ = StartedPayload(
        agentId = agentId ?: throw Util.missingProperty("agentId", "agentId", reader),
        ip = ip ?: throw Util.missingProperty("ip", "ip", reader)
    )
    // Example: the input {"agentId":"a","ip":"b"} keeps osName as "Android" and version as the
    // device SDK number. An explicit "osName":null never reaches this line, because the loop
    // throws unexpectedNull first.
    message_.osName = osName ?: message_.osName
    message_.osVersion = osVersion ?: message_.osVersion
    message_.version = version ?: message_.version
    return message_
  }

  override fun toJson(writer: JsonWriter, value_: StartedPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agentId")
    stringAdapter.toJson(writer, value_.agentId)
    writer.name("ip")
    stringAdapter.toJson(writer, value_.ip)
    writer.name("osName")
    stringAdapter.toJson(writer, value_.osName)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
