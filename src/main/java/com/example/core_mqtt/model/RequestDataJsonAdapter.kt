/*
 * Converts RequestData to and from a JSON object with the keys userId and interval. fromJson reads
 * the keys in any order, skips unknown ones and throws if userId is missing or null. interval may
 * be absent or null. toJson writes both names in a fixed order.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [RequestData].
 *
 * This class is responsible for converting [RequestData] objects to JSON and vice versa.
 *
 * @param moshi The Moshi instance used for JSON serialization and deserialization.
 */
class RequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestData>() {
    /**
     * Positions 0 and 1 must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId",
        "interval")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "userId")

    /**
     * javaObjectType asks Moshi for boxed Integer, so the adapter type can carry null for
     * interval.
     */
    private val intervalAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "interval")

    /**
     * The capacity 33 equals 21 characters for "GeneratedJsonAdapter(", 11 for "RequestData" and 1
     * for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RequestData").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestData {
        var userId: String? = null
        var interval: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "userId", reader)
                }
                // Accepted without a null check, so a JSON null or a missing key both leave
                // interval null.
                1 -> interval = intervalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name and its value are both discarded, so extra keys do not fail
                    // the read.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Runs after the whole object has been read. A missing userId throws here, while an
        // explicit null already threw inside the loop.
        @Suppress("USELESS_ELVIS")
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)

        return RequestData(
            userId = userId!!,
            interval = interval,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)

        writer.name("interval")
        // The interval name is written even when the value is null; what appears after it is left
        // to intervalAdapter.
        intervalAdapter.toJson(writer, value_.interval)

        writer.endObject()
    }
}
