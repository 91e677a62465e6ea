/*
 * Reads and writes ChatbotResponse as a JSON object by hand, using Moshi's streaming reader and
 * writer. Keys are matched by index against a fixed options list. Each value is handed to the
 * Moshi adapter for its type. Both fields are required: a JSON null or a missing key throws
 * instead of falling back to a default.
 */
package com.example.core_chatbot.model

import com.example.core_chatbot.model.dto.DataDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ChatbotResponse JSON 파싱을 위한 파싱 클래스
 */
class ChatbotResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatbotResponse>() {
    /**
     * These indexes must stay in step with the when branches in fromJson: 0 is data and 1 is
     * resCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "resCode")
    private val dataDtoAdapter: JsonAdapter<DataDto> = moshi.adapter(DataDto::class.java, emptySet(), "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "resCode")

    override fun fromJson(reader: JsonReader): ChatbotResponse? {
        var data_: DataDto? = null
        var resCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, so unknown keys are skipped
            // together with their values instead of failing. If a key appears twice, the later
            // value wins.
            when (reader.selectName(options)) {
                0 -> {
                    data_ = dataDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                1 -> {
                    resCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resCode", "resCode", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after the whole object is read, so a key absent from the input
        // throws a missing-property error here.
        return ChatbotResponse(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            resCode = resCode ?: throw Util.missingProperty("resCode", "resCode", reader)
        )
    }

    /**
     * Writes both fields in a fixed order, data and then resCode. A null value throws rather than
     * being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ChatbotResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataDtoAdapter.toJson(writer, value.data)
        writer.name("resCode")
        intAdapter.toJson(writer, value.resCode)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ChatbotResponse").append(')')
        }
    }
}
