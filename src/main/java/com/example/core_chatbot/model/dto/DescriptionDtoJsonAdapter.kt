/*
 * Converts between a JSON object and DescriptionDto, which has a single required "text" key.
 * fromJson reads it through a String adapter looked up once at construction, skips any other key,
 * and throws if text is null or absent. toJson always writes exactly that one key.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DescriptionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DescriptionDto>() {
    private val options = JsonReader.Options.of("text")

    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "text")

    /**
     * An explicit null throws at once, and a missing key throws after endObject. If text repeats,
     * the last value is kept.
     */
    override fun fromJson(reader: JsonReader): DescriptionDto {
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    text =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("text", "text", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value of an unmatched key keeps the loop
                    // aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DescriptionDto(
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DescriptionDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * The capacity 36 is 21 characters for "GeneratedJsonAdapter(", 14 for "DescriptionDto" and 1
     * for ")".
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("DescriptionDto").append(')')
        }
}
