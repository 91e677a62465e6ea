/*
 * Reads and writes the nested response object of a control-status payload, which holds two
 * required strings, status and userId, both handled by one string adapter. Parsing accepts the
 * keys in any order, skips unknown ones and builds the object only after the closing brace;
 * writing always emits status and then userId.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetControlStatusPayload_ResponseControlStatusJsonAdapter(moshi: Moshi) : JsonAdapter<GetControlStatusPayload.ResponseControlStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("GetControlStatusPayload.ResponseControlStatus")
                .append(')') }

    override fun fromJson(reader: JsonReader): GetControlStatusPayload.ResponseControlStatus {
        var status: String? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 and 1 follow the options order; a duplicate key keeps its last value.
            when (reader.selectName(options)) {
                // JSON null for either field throws at once instead of counting as missing.
                0 -> status =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                1 -> userId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input, such as {"status":"ok"} with no userId, throws
        // missingProperty here.
        return GetControlStatusPayload.ResponseControlStatus(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    override fun
            toJson(writer: JsonWriter, value_: GetControlStatusPayload.ResponseControlStatus?) {
        // Null values are rejected; a caller that must write null has to wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
