/*
 * Converts RobotChatContent to and from a JSON object with "request" and "response" keys. Reading
 * walks the object's keys once. It hands the string value to a String adapter and the nested
 * object to a RobotChatResponse adapter, both taken from the Moshi instance at construction. The
 * data class is built only after both keys were seen. Writing emits both keys in a fixed order.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * RobotChatContent 객체를 JSON으로 읽고 쓰는 JsonAdapter입니다.
 */
class RobotChatContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RobotChatContent>() {
    
    // "request" 필드는 문자열이고,
    // "response" 필드는 RobotChatResponse DTO 객체 구조입니다.
    private val options = JsonReader.Options.of("request", "response")
    /**
     * The "request" argument only names the field in Moshi's error messages; the adapter itself
     * handles any string.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "request")
    private val responseAdapter = moshi.adapter<RobotChatContent.RobotChatResponse>(RobotChatContent.RobotChatResponse::class.java, emptySet(), "response")

    override fun toString(): String = "GeneratedJsonAdapter(RobotChatContent)"

    /** JSON을 RobotChatContent 객체로 변환합니다. */
    override fun fromJson(reader: JsonReader): RobotChatContent {
        var request: String? = null
        var response: RobotChatContent.RobotChatResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key. That key is
            // not consumed, so skipName must run before skipValue. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> request = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("request", "request", reader)
                1 -> response = responseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("response", "response", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null fails inside the loop, while an absent key fails here; for
        // example, {"request":"hi"} throws for the missing response.
        return RobotChatContent(
            request = request ?: throw Util.missingProperty("request", "request", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    /** RobotChatContent 객체를 JSON으로 직렬화합니다. */
    override fun toJson(writer: JsonWriter, value_: RobotChatContent?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("request")
        stringAdapter.toJson(writer, value_.request)
        writer.name("response")
        responseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
