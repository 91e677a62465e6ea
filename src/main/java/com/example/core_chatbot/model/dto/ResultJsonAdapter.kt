/*
 * Reads and writes the Result wrapper, whose only known key is fulfillment, and delegates the
 * nested object to a FulfillmentDto adapter from the same Moshi instance. Unlike the message
 * adapter, this one treats the field as required on read: an explicit null and an absent key each
 * fail through Moshi's Util helpers.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResultJsonAdapter(moshi : Moshi) : JsonAdapter<Result>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fulfillment")

    private val fulfillmentDtoAdapter: JsonAdapter<FulfillmentDto> =
        moshi.adapter(FulfillmentDto::class.java, emptySet(), "fulfillment")

    /**
     * 28 is the exact length of GeneratedJsonAdapter(Result): 21 characters for the prefix, 6 for
     * the name and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Result").append(')')
    }

    override fun fromJson(reader: JsonReader): Result {
        var fulfillment: FulfillmentDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here fails at once through unexpectedNull. A later duplicate key
                // overwrites the earlier value.
                0 -> {
                    fulfillment =
                        fulfillmentDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fulfillment", "fulfillment", reader
                        )
                }
            }
        }
        reader.endObject()
        // If fulfillment is still null here, the key never appeared. missingProperty reports that
        // instead of letting a Result be built without its required field.
        return Result(
            fulfillment = fulfillment ?: throw Util.missingProperty(
                "fulfillment", "fulfillment", reader
            )
        )
    }
    override fun toJson(writer: JsonWriter, value_: Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fulfillment")
        fulfillmentDtoAdapter.toJson(writer, value_.fulfillment)
        writer.endObject()
    }

}
