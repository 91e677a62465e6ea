/*
 * Converts RequestDrive to and from a JSON object with the required string keys direction and
 * rotate. One String adapter handles both fields. fromJson accepts the keys in any order, skips
 * unknown ones, throws on an explicit null and, after the object closes, throws if either key is
 * missing. toJson writes direction and then rotate.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [RequestDrive].
 *
 * This class is responsible for converting [RequestDrive] objects to JSON and vice versa.
 *
 * @param moshi The Moshi instance used for JSON serialization and deserialization.
 */
class RequestDriveJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestDrive>() {
    /**
     * Position 0 is direction and position 1 is rotate, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("direction",
        "rotate")

    /**
     * One String adapter is shared by direction and rotate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "direction")

    /**
     * The capacity 34 is 21 for "GeneratedJsonAdapter(", 12 for "RequestDrive" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RequestDrive").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestDrive {
        var direction: String? = null
        var rotate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a key outside options. A key given twice keeps its later value.
            when (reader.selectName(options)) {
                0 -> {
                    direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction", "direction", reader)
                }
                1 -> {
                    rotate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rotate", "rotate", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value lets extra keys pass without error.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // direction is checked before rotate, so if both are missing the error names direction.
        @Suppress("USELESS_ELVIS")
        direction = direction ?: throw Util.missingProperty("direction", "direction", reader)

        @Suppress("USELESS_ELVIS")
        rotate = rotate ?: throw Util.missingProperty("rotate", "rotate", reader)

        return RequestDrive(
            direction = direction!!,
            rotate = rotate!!,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestDrive?) {
        // Writing a null value throws; a nullable value must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The names are written in a fixed order, direction first and rotate second.
        writer.beginObject()
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)

        writer.name("rotate")
        stringAdapter.toJson(writer, value_.rotate)

        writer.endObject()
    }
}
