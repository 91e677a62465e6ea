/*
 * Converts ControllingPayload.ResponseControlling to and from a JSON object holding a single
 * required userId string. Reading skips any other names together with their values. An explicit
 * null userId is rejected via unexpectedNull and an absent one via missingProperty. Writing emits
 * exactly one userId field.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ControllingPayload_ResponseControllingJsonAdapter(moshi: Moshi) :
        JsonAdapter<ControllingPayload.ResponseControlling>() {
    /**
     * Index 0 is userId; selectName returns -1 for any other name, which the loop skips.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
  kotlin.collections.emptySet(), "userId")

    public override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("ControllingPayload.ResponseControlling")
                .append(')')
    }

    public override fun fromJson(reader: JsonReader): ControllingPayload.ResponseControlling {
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"userId":"u1","extra":5} yields userId u1, while {} throws missingProperty.
        return ControllingPayload.ResponseControlling(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: ControllingPayload.ResponseControlling?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
