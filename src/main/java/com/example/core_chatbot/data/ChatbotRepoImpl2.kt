/*
 * Stands in for a ChatbotRepo by returning canned data instead of contacting a chatbot service.
 * Every query path yields the same prebuilt ResponseData, and breakChat always reports success.
 * The request parameter is only logged, so callers get identical output whatever they send and may
 * call the methods in any order.
 */
package com.example.core_chatbot.data

import com.example.core_chatbot.model.ChatRequestBody
import com.example.core_chatbot.model.ResponseData
import com.example.core_chatbot.model.dto.CustomCode
import com.example.core_chatbot.model.dto.CustomRelic
import com.example.core_chatbot.model.dto.Message

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

/** Fake [ChatbotRepo] that answers every request with a fixed relic response. */
class ChatbotRepoImpl2 @Inject constructor(
) : ChatbotRepo {

    /**
     * Built once per instance and shared by query and suspendQuery, so both return this same
     * object. It holds one Message with a single CustomRelic. Some arguments are positional, so
     * reordering the ResponseData or CustomCode parameters would silently shift these values.
     */
    private val chatData = ResponseData(
        intent = "tpl-single-relic",
        kind = "match",
        message_all = "answer",
        message_tts = "",
        list = listOf(
            Message(
                null, null, null, null, null, null, null, null, "N", null, null,
                relic = listOf(
                    CustomRelic(
                        image_src = "http://cdn.museum.go.kr/attach_files/THUMB_H_20171201100340123_001.jpg",
                        title = "갈색곰 뼈",
                        relicId = "jj_1",
                        describe = "제주시 애월읍 빌레못동굴에서 발견된 갈색곰뼈입니다. 용암동굴인 빌레못동굴에서는 갈색곰 뼈 뿐 만 아니라 대륙삵, 큰노루 등 대륙의 추운 기후에 사는 동물뼈들도 함께 발견되었습니다. 이 동물들은 제주가 육지와 연결되어 있었다고 여겨지는 10만 년 전에서 4만 년 전의 빙하기 때 제주에 들어온 것으로 보입니다. 참고로 ‘빌레’는 ‘넓고 평평한 큰 돌’을 일컫는 제주말 입니다.",
                        name = "구석기 시대 제주의 시작",
                        type = "",
                        locationName = ""
                    )
                )
            )
        ),
        tooltip_data = listOf("'갈색곰 뼈'에 대한 상세안내입니다."),
        multimedia_control = CustomCode(
            src = "",
            primary = "info-exhibition-explain_b8",
            secondary = "",
            object1 = "",
            "",
            code = "answer-collection",
            code2 = "",
            code3 = "",
            code4 = "",
            code5 = ""
        ),
        "",
        response_type = "query",
        session_id = "",
    )

    /**
     * Emits exactly one true and then completes. flowOn moves the logging and emission onto the IO
     * dispatcher, although no blocking work happens here.
     */
    override fun breakChat(param: ChatRequestBody): Flow<Boolean> {
        return flow {
            Timber.d("Fake breakChat called with param: $param")
            emit(true)
        }
            .flowOn(Dispatchers.IO)
    }

    override fun query(param: ChatRequestBody): Flow<Any> {
        return flow {
            Timber.d("Fake query called with param: $param")
            emit(chatData)
        }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Returns the shared response directly on the caller's coroutine context, without the
     * dispatcher switch used by the flow variants.
     */
    override suspend fun suspendQuery(param: ChatRequestBody): ResponseData {
        Timber.d("Fake suspendQuery called with param: $param")
        return chatData
    }
}
