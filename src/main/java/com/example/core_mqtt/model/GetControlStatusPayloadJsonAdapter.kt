/*
 * Converts GetControlStatusPayload to and from JSON objects with Moshi, using adapters taken from
 * the Moshi instance for the strings, the int status and the nested response object. Reading
 * collects the four fields, in any order, into nullable locals and builds the payload only after
 * the object closes. Writing emits the same four names in a fixed order. Every field is required
 * and may not be JSON null, so an incomplete message throws instead of yielding a partial payload.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetControlStatusPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetControlStatusPayload>() {
    /**
     * The order of these names fixes the indices that selectName returns in fromJson; reordering
     * them without changing the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("correlationId", "status",
            "message", "response")

    /**
     * Shared by correlationId and message, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "correlationId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "status")

    private val responseControlStatusAdapter: JsonAdapter<GetControlStatusPayload.ResponseControlStatus> =
            moshi.adapter(GetControlStatusPayload.ResponseControlStatus::class.java, emptySet(), "response")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GetControlStatusPayload").append(')') }

    override fun fromJson(reader: JsonReader): GetControlStatusPayload {
        var correlationId: String? = null
        var status: Int? = null
        var message: String? = null
        var response: GetControlStatusPayload.ResponseControlStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not listed; a repeated
            // key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, unlike an absent key,
                // which is caught only after the object ends.
                0 -> correlationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("correlationId", "correlationId", reader)
                1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                3 -> response = responseControlStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response", "response", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null here means its key never appeared; for example, input without
        // "response" throws missingProperty naming response.
        return GetControlStatusPayload(
            correlationId = correlationId ?: throw Util.missingProperty("correlationId", "correlationId", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetControlStatusPayload?) {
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
        responseControlStatusAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
