/*
 * Connects the conversation layer to a ChatbotLinker. Query control calls (break, requery,
 * remaining check, sequential query and param requests) go straight to the linker. Answers are
 * read from the linker's store and republished as an AnswerDataGroup in a StateFlow. fetchFaqList
 * fills a second StateFlow with a fixed list of suggested queries, whose labels come from string
 * resources after the locale is reapplied. Both fetch methods replace their flow's whole value
 * instead of appending, so a getter's flow holds only its initial value until the matching fetch
 * has run.
 */
package com.lge.support.fifth.application.data.dataResource

import android.content.Context

import androidx.compose.ui.text.intl.Locale

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.AnswerButtonData
import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.data.model.AnswerImageData
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.util.Utils

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

/**
 * Hilt keeps one shared instance, so every collector of the answer and FAQ flows sees the same
 * state.
 */
@Singleton
class ConversationRemoteDataSourceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val externalDataLinker: ChatbotLinker,
) : ConversationDataSource {
    /**
     * The store reference is captured once, but its stateFlow.value is read at each fetch. Each
     * fetch therefore sees the linker's state at that moment, not a value frozen at construction.
     */
    private val externalDataStore: Store<LinkerState> = externalDataLinker.externalDataStore

    /**
     * Starts as a default AnswerDataGroup, so collectors get a value before the first
     * fetchAnswerData.
     */
    private val _answerDataGroup: MutableStateFlow<AnswerDataGroup> =
        MutableStateFlow(AnswerDataGroup())
    /**
     * Stays empty until fetchFaqList runs.
     */
    private val _faqList: MutableStateFlow<List<AnswerDataGroup>> =
        MutableStateFlow(emptyList())

    /**
     * Emits one success result carrying a bare Any object and then completes; no setup work is
     * done here.
     */
    override fun init() = flow {
        emit(Result.success(Any()))
    }

    /**
     * Only the linker is told to stop. answerDataGroup is not cleared, so collectors keep seeing
     * the last answer.
     */
    override fun breakConversation() {
        externalDataLinker.breakQuery()
    }

    /**
     * Suspends until the linker's requery returns.
     */
    override suspend fun askPreviousQuestions() {
        externalDataLinker.requery()
    }

    /**
     * The answer comes entirely from the linker's own bookkeeping.
     */
    override fun hasRemainingQuestions(): Boolean {
        return externalDataLinker.hasRemainingQueries()
    }

    /**
     * Read-only view whose value changes only through fetchAnswerData.
     */
    override val answerDataGroup: StateFlow<AnswerDataGroup> get() = _answerDataGroup.asStateFlow()

    /**
     * responseResult is read once here, while queryRawStr is read again from stateFlow.value
     * inside update, which is a second access to the current state. The group's inStr is taken
     * from the response result.
     */
    override fun fetchAnswerData(inStr: String) {
        val responseResult = externalDataStore.stateFlow.value.responseResult

        // update swaps in a brand-new group without looking at the previous one, so nothing
        // carries over from an earlier answer. Fields not named here, such as displayText, get AnswerDataGroup's constructor defaults.
        _answerDataGroup.update {
            AnswerDataGroup(
                inStr = responseResult.inStr,
                inRawStr = externalDataStore.stateFlow.value.queryRawStr,
                inType = responseResult.inType,
                page = responseResult.page,
                speech = responseResult.speechStr,
                description = responseResult.description,
                images = responseResult.images.map {
                    // Images map one to one and keep the response order, so three response images
                    // give three AnswerImageData entries in the same sequence.
                    AnswerImageData(
                        text = it.text,
                        url = it.url
                    )
                },
                buttons = responseResult.btnArray.map {
                    // Plain buttons share the AnswerButtonData type with image buttons. Their
                    // source has no url, so image is filled with an empty string.
                    AnswerButtonData(
                        value = it.value,
                        type = it.type,
                        text = it.text,
                        image = ""
                    )
                },
                imageButtons = responseResult.imgBtnArr.map {
                    // Image buttons carry their url into image and are kept in a separate list
                    // from plain buttons.
                    AnswerButtonData(
                        value = it.value,
                        type = it.type,
                        text = it.text,
                        image = it.url
                    )
                },
                event = responseResult.event
            )
        }
    }

    /**
     * Read-only view over the list that fetchFaqList builds.
     */
    override val faqList: StateFlow<List<AnswerDataGroup>> get() = _faqList.asStateFlow()

    /**
     * The locale is reapplied first so that getStr resolves labels in the current language. If the
     * order were reversed, labels would come from whatever configuration the context had before.
     * For example, with Locale.current.language "en", every displayText comes from resources
     * matching "en", while each inStr stays the same fixed Korean text.
     */
    override fun fetchFaqList() {
        Utils.changeLocale(Locale.current.language, context)

        // The list is rebuilt and assigned in full on every call, so repeated calls never
        // duplicate entries. Each entry pairs a fixed query string in inStr with a resource label
        // in displayText, and all entries use page "chat".
        _faqList.also {
            it.value = listOf(
                AnswerDataGroup(
                    inStr = "FAQ",
                    displayText = getStr(R.string.chat_b5),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "함께 보면 좋을 주변 장소",
                    displayText = getStr(R.string.chat_b6),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "전시품",
                    displayText = getStr(R.string.chat_b7),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "기념관의 대표 전시품을 알려주세요.",
                    displayText = getStr(R.string.chat_b8),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "아이들이 체험할 수 있는 게 있나요?",
                    displayText = getStr(R.string.chat_b9),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "기념관 운영시간을 알려주세요.",
                    displayText = getStr(R.string.chat_b10),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "전시해설 시간을 알려주세요.",
                    displayText = getStr(R.string.chat_b11),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "오늘 참여할 수 있는 교육프로그램 있나요?",
                    displayText = getStr(R.string.chat_b12),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "화장실은 어디에 있나요?",
                    displayText = getStr(R.string.chat_b13),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "수유실은 어디에 있나요?",
                    displayText = getStr(R.string.chat_b14),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "휴게공간이 있나요?",
                    displayText = getStr(R.string.chat_b15),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "서대문형무소역사관",
                    displayText = getStr(R.string.chat_b16),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "독립문",
                    displayText = getStr(R.string.chat_b17),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "이회영기념관",
                    displayText = getStr(R.string.chat_b18),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "경교장",
                    displayText = getStr(R.string.chat_b19),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "3·1독립선언 기념탑",
                    displayText = getStr(R.string.chat_b20),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "순국선열추념탑",
                    displayText = getStr(R.string.chat_b21),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "덜쿠샤",
                    displayText = getStr(R.string.chat_b22),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "독립공원",
                    displayText = getStr(R.string.chat_b23),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "기념관의 대표 전시품은요?",
                    displayText = getStr(R.string.chat_b24),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "한인애국단 활동은 어디서 볼 수 있나요?",
                    displayText = getStr(R.string.chat_b25),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "임시정부는 어떤 활동을 했나요?",
                    displayText = getStr(R.string.chat_b26),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "임시정부 시기에도 태극기를 사용했나요?",
                    displayText = getStr(R.string.chat_b27),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "임시정부가 이동한 경로가 궁금해요.",
                    displayText = getStr(R.string.chat_b28),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "임시정부와 관련한 국경일과 기념일은 무엇인가요? ",
                    displayText = getStr(R.string.chat_b29),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "현재의 헌법과 관련된 전시품을 무엇인가요?",
                    displayText = getStr(R.string.chat_b30),
                    page = "chat"
                ),
                AnswerDataGroup(
                    inStr = "국가상징과 관련된 전시품은 무엇인가요?",
                    displayText = getStr(R.string.chat_b31),
                    page = "chat"
                ),
            )
        }
    }

    /**
     * Resolves against the context's current configuration, which fetchFaqList updates just
     * before. An unknown id throws Resources.NotFoundException.
     */
    private fun getStr(id: Int): String {
        return context.resources.getString(id)
    }

    /**
     * Suspends while the linker handles the query and param pair; the order in which they are sent
     * is left to the linker.
     */
    override suspend fun requestQueryParamSequential(query: ChatQueryItem, param: ChatQueryItem) {
        externalDataLinker.requestQueryParamSequential(query, param)
    }
}
