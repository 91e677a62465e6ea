/*
 * Converts LogPayload to and from a JSON object with five required keys: agentId, branchId, ip and
 * timestamp as strings, and logs as a list of Logs. Reading matches each key by index against a
 * fixed options table, fills local variables, skips unknown keys, and builds the payload only
 * after the closing brace. Writing emits the same five keys in a fixed order. Both directions
 * share one String adapter and one List<Logs> adapter taken from the same Moshi instance.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LogPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogPayload>() {
  /**
   * The order of these names fixes the indices that selectName returns in fromJson, so reordering
   * them without changing the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("agentId", "branchId",
      "ip", "timestamp", "logs")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "agentId")

  /**
   * Each list element is converted by whatever adapter Moshi resolves for Logs.
   */
  private val listOfLogsAdapter: JsonAdapter<List<Logs>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Logs::class.java), emptySet(),
      "logs")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LogPayload").append(')') }

  override fun fromJson(reader: JsonReader): LogPayload {
    var agentId: String? = null
    var branchId: String? = null
    var ip: String? = null
    var timestamp: String? = null
    var logs: List<Logs>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a key that is present fails here at once, separately from the
        // missing-key checks made after endObject.
        0 -> agentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agentId",
            "agentId", reader)
        1 -> branchId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("branchId",
            "branchId", reader)
        2 -> ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip", "ip", reader)
        3 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        4 -> logs = listOfLogsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logs", "logs",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its variable null and throws here. A key repeated in the
    // input keeps its last value.
    return LogPayload(
        agentId = agentId ?: throw Util.missingProperty("agentId", "agentId", reader),
        branchId = branchId ?: throw Util.missingProperty("branchId", "branchId", reader),
        ip = ip ?: throw Util.missingProperty("ip", "ip", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        logs = logs ?: throw Util.missingProperty("logs", "logs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LogPayload?) {
    // Null is rejected rather than written as JSON null; a caller that needs null output wraps the
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agentId")
    stringAdapter.toJson(writer, value.agentId)
    writer.name("branchId")
    stringAdapter.toJson(writer, value.branchId)
    writer.name("ip")
    stringAdapter.toJson(writer, value.ip)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value.timestamp)
    writer.name("logs")
    listOfLogsAdapter.toJson(writer, value.logs)
    writer.endObject()
  }
}
