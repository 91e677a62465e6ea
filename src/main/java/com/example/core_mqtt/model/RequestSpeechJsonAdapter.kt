package com.example.core_mqtt.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * RequestSpeech 객체를 JSON으로 읽고 쓰는 JsonAdapter입니다.
 */
class RequestSpeechJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestSpeech>() {

    // JSON에서 읽어올 "text" 키(Name)를 옵션(Options)으로 감지합니다.
    private val options = JsonReader.Options.of("text")
    
    // Kotlin의 String 타입(text 변수)을 JSON의 문자열 형태로 읽고 쓰는 어댑터입니다.
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")

    override fun toString(): String = "GeneratedJsonAdapter(RequestSpeech)"

    /**
     * 수신된 JSON 텍스트를 파싱하여 RequestSpeech 객체(DTO)로 변환합니다.
     */
    override fun fromJson(reader: JsonReader): RequestSpeech {
        // "text" 값이 아직 읽히지 않았음을 null로 표시합니다.
        var text: String? = null

        // 이 객체 타입이 실제로 열린 중괄호({)로 시작하는지 검사하고 소비합니다.
        reader.beginObject()
        // Keys may come in any order. If "text" appears more than once, the last value is kept.
        while (reader.hasNext()) {
            // 다음 키(Name)를 옵션과 대조하여 알맞은 인덱스를 뽑아옵니다.
            when (reader.selectName(options)) {
                // "text" 키를 만나면 reader 안의 값을 문자열로 풀어서 변수에 넣습니다.
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull. An absent key fails
                    // only after endObject, with missingProperty.
                    text = stringAdapter.fromJson(reader) ?: 
                    throw Util.unexpectedNull("text", "text", reader)
                }
                // 모르는 키(Name)이면 키와 값을 건너뜁니다.
                -1 -> {
                   // selectName returns -1 without consuming the name, so the name must be skipped
                   // before its value.
                   reader.skipName()
                   reader.skipValue()
                }
            }
        }
        // 이 객체 타입(})이 맞게 닫혔는지 확인합니다.
        reader.endObject()
        
        // 파싱이 끝난 데이터를 최종 DTO 객체로 조립해서 반환합니다.
        return RequestSpeech(
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    /**
     * DTO 객체(RequestSpeech)를 다시 JSON 포맷의 텍스트로 직렬화(Serialization)합니다.
     */
    override fun toJson(writer: JsonWriter, value_: RequestSpeech?) {
        // 직렬화하려는 객체가 null이면 NullPointerException을 던집니다.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        // JSON 객체 형태를 열고 데이터를 쓰기 시작합니다.
        writer.beginObject()
        // 필드명인 "text"를 먼저 쓰고 그 다음 실제 값(text)을 씁니다. => { "text": "안녕하세요" }
        writer.name("text")
        // text is a non-null String, so this never writes a JSON null.
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
