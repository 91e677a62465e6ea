/*
 * Converts a Button to and from a JSON object keyed text, type and value, with one shared String
 * adapter for all three. fromJson accepts the keys in any order, skips unknown ones, and throws
 * when any of the three is null or absent. toJson writes all three in fixed order and rejects a
 * null Button.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Button>() {

    /**
     * Indices 0, 1 and 2 stand for text, type and value and must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "type", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "text")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Button)"
    }

    override fun fromJson(reader: JsonReader): Button {
        var _reader = reader
        _reader.beginObject()
        var text: String? = null
        var type: String? = null
        var value_: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("text", "text", _reader)
                1 -> type = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("type", "type", _reader)
                // A repeated key overwrites the earlier read, so the last value wins.
                2 -> value_ = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("value__", "value", _reader)
                -1 -> {
                    // selectName returns -1 for any other key, which is skipped along with its
                    // value.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }

        _reader.endObject()
        // Absence is checked only after the whole object is read, so {"text":"a","type":"b"} fails
        // with value reported missing.
        return Button(
            text = text ?: throw Util.missingProperty("text", "text", _reader),
            type = type ?: throw Util.missingProperty("type", "type", _reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Button?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
