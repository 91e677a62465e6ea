/*
 * Moshi adapter for DefaultMessagePayload, which has the same three-field shape as
 * ControllingPayload without the nested response. fromJson reads names in any order via the fixed
 * option table and skips unknown ones. It requires correlationId, status and message to be present
 * and non-null. toJson writes them in a fixed order.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultMessagePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultMessagePayload>()
 {
    /**
     * Positions 0 to 2 map to the when branches in fromJson, so reordering names here means the
     * branches must change too.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("correlationId", "status", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
  kotlin.collections.emptySet(), "correlationId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
  kotlin.collections.emptySet(), "status")

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DefaultMessagePayload").append(')')
    }

    public override fun fromJson(reader: JsonReader):
            com.example.core_mqtt.model.DefaultMessagePayload {
        var correlationId: String? = null
        var status: Int? = null
        var message: String? = null
        // beginObject fails if the value is not a JSON object, such as an array or a bare string.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> correlationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("correlationId",
                        "correlationId", reader)
                // A JSON null for status fails here; an absent status is reported later by
                // missingProperty instead.
                1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"status":0,"message":"ok","x":1} ends the loop with correlationId still null,
        // so construction throws missingProperty for correlationId.
        return DefaultMessagePayload(
            correlationId = correlationId ?: throw Util.missingProperty("correlationId",
                    "correlationId", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: com.example.core_mqtt.model.DefaultMessagePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is always correlationId, status, message, whatever order they were read in.
        writer.beginObject()
        writer.name("correlationId")
        stringAdapter.toJson(writer, value_.correlationId)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
