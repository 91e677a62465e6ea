/*
 * Converts RequestControl objects with a generic request payload to and from a JSON object whose
 * keys are replyTo, correlationId and request. The constructor checks that exactly one type
 * argument was given and builds a String adapter and a payload adapter for that type from Moshi.
 * fromJson and toJson hand each field value to one of these two adapters. Reading throws if
 * replyTo or correlationId is missing or null, while request may be absent or null. Writing emits
 * the three names in a fixed order.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * JsonAdapter for [RequestControl] with a generic request payload of type [T].
 *
 * @param moshi The Moshi instance used for JSON serialization and deserialization.
 * @param types The actual type arguments; exactly one is expected for [T].
 */
class RequestControlJsonAdapter<T : Any>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<RequestControl<T>>() {

    /**
     * Fails with IllegalArgumentException unless exactly one type argument is given, for example
     * the single payload type of a RequestControl<RequestDrive>, because types[0] is read below.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * selectName returns the position in this list, so 0, 1 and 2 must match the branches in
     * fromJson; reordering the names here means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("replyTo", "correlationId", "request")
    /**
     * One String adapter serves both replyTo and correlationId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "replyTo")

    // 根據傳入的泛型類型配置適配器
    private val requestAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "request")

    /**
     * The capacity 36 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 14 for "RequestControl" and 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RequestControl").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestControl<T> {
        var replyTo: String? = null
        var correlationId: String? = null
        var request: T? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name that is not in options yields -1. If a key appears twice, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for replyTo fails at once, which is different from the
                    // key being absent; absence is caught after the loop.
                    replyTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replyTo",
                            "replyTo", reader)
                }
                1 -> {
                    correlationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "correlationId", "correlationId", reader)
                }
                // No null check here, so request stays null when the key is absent or holds null.
                2 -> request = requestAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its value are consumed, so extra keys are ignored
                    // instead of breaking the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing required keys are checked only after endObject, and replyTo is reported before
        // correlationId.
        @Suppress("USELESS_ELVIS")
        replyTo = replyTo ?: throw Util.missingProperty("replyTo", "replyTo", reader)

        @Suppress("USELESS_ELVIS")
        correlationId = correlationId ?: throw Util.missingProperty("correlationId",
                "correlationId", reader)

        // The !! operators cannot fail here, because the elvis lines above either assigned a
        // non-null value or threw.
        return RequestControl(
            replyTo = replyTo!!,
            correlationId = correlationId!!,
            request = request
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestControl<T>?) {
        // A null value is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("replyTo")
        stringAdapter.toJson(writer, value_.replyTo)
        writer.name("correlationId")
        stringAdapter.toJson(writer, value_.correlationId)
        writer.name("request")
        requestAdapter.toJson(writer, value_.request)
        writer.endObject()
    }
}
