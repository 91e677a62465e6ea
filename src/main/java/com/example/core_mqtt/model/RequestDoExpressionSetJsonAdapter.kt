/*
 * Converts RequestDoExpressionSet to and from a JSON object with five required string keys. A
 * single String adapter reads and writes every field. fromJson reads the keys in any order, skips
 * unknown ones and throws on an explicit null as soon as it is seen. After the object closes, it
 * throws for the first required key that is still missing. toJson writes all five names in the
 * same fixed order as the options list.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [RequestDoExpressionSet].
 *
 * This class is responsible for converting [RequestDoExpressionSet] objects to JSON and vice versa.
 *
 * @param moshi The Moshi instance used for JSON serialization and deserialization.
 */
class RequestDoExpressionSetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestDoExpressionSet>() {
    /**
     * Positions 0 to 4 here must line up with the five numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageId",
        "emotion", "motion", "led", "tts")

    /**
     * Reused for all five fields, since each of them is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "pageId")

    /**
     * The capacity 44 is 21 for "GeneratedJsonAdapter(", 22 for "RequestDoExpressionSet" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RequestDoExpressionSet").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestDoExpressionSet {
        var pageId: String? = null
        var emotion: String? = null
        var motion: String? = null
        var led: String? = null
        var tts: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch rejects an explicit JSON null. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    pageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageId",
                            "pageId", reader)
                }
                1 -> {
                    emotion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emotion",
                            "emotion", reader)
                }
                2 -> {
                    motion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("motion",
                            "motion", reader)
                }
                3 -> {
                    led = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("led", "led",
                            reader)
                }
                4 -> {
                    tts = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tts", "tts",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both the name and its value keeps the reader aligned on the next
                    // key, so unknown keys are ignored.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The checks run in field order, so only the first missing key is reported. For example,
        // JSON that lacks both led and tts fails on led.
        @Suppress("USELESS_ELVIS")
        pageId = pageId ?: throw Util.missingProperty("pageId", "pageId", reader)

        @Suppress("USELESS_ELVIS")
        emotion = emotion ?: throw Util.missingProperty("emotion", "emotion", reader)

        @Suppress("USELESS_ELVIS")
        motion = motion ?: throw Util.missingProperty("motion", "motion", reader)

        @Suppress("USELESS_ELVIS")
        led = led ?: throw Util.missingProperty("led", "led", reader)

        @Suppress("USELESS_ELVIS")
        tts = tts ?: throw Util.missingProperty("tts", "tts", reader)

        // The !! operators are safe here because every elvis line above either assigned a value or
        // threw.
        return RequestDoExpressionSet(
            pageId = pageId!!,
            emotion = emotion!!,
            motion = motion!!,
            led = led!!,
            tts = tts!!,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestDoExpressionSet?) {
        // A null value is refused here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pageId")
        stringAdapter.toJson(writer, value_.pageId)

        writer.name("emotion")
        stringAdapter.toJson(writer, value_.emotion)

        writer.name("motion")
        stringAdapter.toJson(writer, value_.motion)

        writer.name("led")
        stringAdapter.toJson(writer, value_.led)

        writer.name("tts")
        stringAdapter.toJson(writer, value_.tts)

        writer.endObject()
    }
}
