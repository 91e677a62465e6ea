/*
 * Converts ControllingPayload to and from JSON with Moshi. Reading walks the object's names and
 * matches each against a fixed name table by index. Values go to the string, int and nested
 * ResponseControlling adapters, which are fetched once from the Moshi instance at construction.
 * All four fields are required and must be non-null. Writing emits the same four names in a fixed
 * order.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ControllingPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ControllingPayload>()
 {
    /**
     * Index order here must match the when branches in fromJson: 0 correlationId, 1 status, 2
     * message, 3 response.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("correlationId", "status", "message", "response")

    /**
     * This one String adapter is shared by both correlationId and message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
  kotlin.collections.emptySet(), "correlationId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
  kotlin.collections.emptySet(), "status")

    private val responseControllingAdapter: JsonAdapter<ControllingPayload.ResponseControlling> =
            moshi.adapter(ControllingPayload.ResponseControlling::class.java,
            kotlin.collections.emptySet(), "response")

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ControllingPayload").append(')')
    }

    public override fun fromJson(reader: JsonReader): com.example.core_mqtt.model.ControllingPayload
            {
        // These nullable locals record which fields were seen; a field still null after the loop
        // was absent from the JSON.
        var correlationId: String? = null
        var status: Int? = null
        var message: String? = null
        var response: ControllingPayload.ResponseControlling? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a field fails here with unexpectedNull, which is
                // distinct from a missing field caught after the loop.
                0 -> correlationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("correlationId",
                        "correlationId", reader)
                1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                3 -> response = responseControllingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response",
                        "response", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field never seen throws missingProperty; for example
        // {"correlationId":"a","status":1,"message":"m"} fails on response. A repeated name simply
        // overwrites the earlier value in the loop.
        return ControllingPayload(
            correlationId = correlationId ?: throw Util.missingProperty("correlationId",
                    "correlationId", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: com.example.core_mqtt.model.ControllingPayload?) {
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
        // The nested object is written by its own adapter, so its layout comes from
        // ResponseControlling's adapter.
        responseControllingAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
