/*
 * Reads and writes RobotChatContent.RobotChatResponse as a flat JSON object with four string keys:
 * status, type, emotion and speech. One String adapter from Moshi serves all four fields. Parsing
 * collects each value into a nullable local and then constructs the response, and writing emits
 * the keys in a fixed order.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** RobotChatContent 내부의 응답 결과인 RobotChatResponse 항목을 처리하는 JsonAdapter입니다. */
class RobotChatContent_RobotChatResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RobotChatContent.RobotChatResponse>() {
    // 응답의 필드들 (상태, 종류, 감정, 문장)
    private val options = JsonReader.Options.of("status", "type", "emotion", "speech")
    /**
     * One String adapter is enough because every field has the same type; "status" is only the
     * field name passed to the lookup.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(RobotChatContent.RobotChatResponse)"

    /** 응답 결과의 상세 모델 정보를 추출해 DTO 내부로 변환합니다. */
    override fun fromJson(reader: JsonReader): RobotChatContent.RobotChatResponse {
        var status: String? = null
        var type: String? = null
        var emotion: String? = null
        var speech: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The indexes follow the order of names in options, so reordering Options.of means
            // renumbering these branches. Unknown keys (-1) are skipped whole, and keys may arrive
            // in any order.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> emotion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("emotion", "emotion", reader)
                3 -> speech = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("speech", "speech", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so an object that lacks both type and speech
        // reports type first.
        return RobotChatContent.RobotChatResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            emotion = emotion ?: throw Util.missingProperty("emotion", "emotion", reader),
            speech = speech ?: throw Util.missingProperty("speech", "speech", reader)
        )
    }

    /**
     * Null is rejected rather than written; a caller that wants JSON null must wrap the adapter
     * with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: RobotChatContent.RobotChatResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("emotion")
        stringAdapter.toJson(writer, value_.emotion)
        writer.name("speech")
        stringAdapter.toJson(writer, value_.speech)
        writer.endObject()
    }
}
