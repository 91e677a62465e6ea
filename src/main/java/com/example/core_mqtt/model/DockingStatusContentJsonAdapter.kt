/*
 * Moshi adapter mapping DockingStatusContent to a JSON object with one required string field,
 * status. Reading tolerates extra names by skipping them with their values. It throws if status is
 * null or absent. Writing emits only status.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DockingStatusContentJsonAdapter(moshi: Moshi) : JsonAdapter<DockingStatusContent>()
 {
    /**
     * Only status is recognised; selectName returns index 0 for it and -1 for everything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
  kotlin.collections.emptySet(), "status")

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DockingStatusContent").append(')')
    }

    public override fun fromJson(reader: JsonReader):
            com.example.core_mqtt.model.DockingStatusContent {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"status":"x"} builds the object. {"status":null} has already failed in the
        // loop, while {"other":1} reaches here and throws missingProperty.
        return DockingStatusContent(
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: com.example.core_mqtt.model.DockingStatusContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
