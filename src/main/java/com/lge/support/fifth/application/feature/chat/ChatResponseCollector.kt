/*
 * Collects chatbot responses and turns each one into dialog entries, button state and speech. Each
 * response is wrapped in a ResponseResult and may start exhibit detail loads. Break markers, empty
 * results and actions are dropped; anything else is parsed into dialog data by ChatViewModel.
 * Param buttons rebuild the filter map used when speech recognition restarts. The LLM state of the
 * parsed data then decides whether an entry is added, replaced in place or closes the
 * conversation, written straight into the caller's Compose state.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.example.core_chatbot.model.ResponseData
import com.lge.support.fifth.application.data.model.AnswerButtonData
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.domain.model.ResponseResult
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.exhibits.ExhibitViewModel

import kotlin.jvm.internal.Ref
import kotlin.text.Regex

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Holds no state of its own. Every flag, counter and map is owned by the caller, so writes here to
 * fields such as isEndChat or isParamRequired are seen by the screen and by later emits.
 */
internal class ChatResponseCollector(
    private val exhibitViewModel: ExhibitViewModel,
    private val chatViewModel: ChatViewModel,
    private val sttFilterMap: SnapshotStateMap<String, String>,
    private val isFirstChatSkipped: Ref.BooleanRef,
    private val sharedViewModel: SharedViewModel,
    private val store: State<AppState>,
    private val robotType: State<RobotType>,
    private val replayDocentButtonText: String,
    private val nextDocentButtonText: String,
    private val docentId: MutableState<String>,
    private val isParamRequired: MutableState<Boolean>,
    private val sttState: State<ChatState>,
    private val isFirstChat: MutableState<Boolean>,
    private val dialogContentList: State<List<ChatViewModel.DialogContent>>,
    private val lastInteractionCount: MutableIntState,
    private val isEndChat: MutableState<Boolean>
) : FlowCollector<ResponseData> {

    override suspend fun emit(data: ResponseData) {
        data ?: return

        val response = ResponseResult(data)

        // This fetch runs before the break and action filter below. A response that is later
        // dropped still loads details for its position id.
        if (!response.customCode.position_id.isNullOrBlank()) {
            exhibitViewModel.fetchCollectionDetailData(
                response.customCode.position_id!!,
                store.value.language,
                robotType.value,
            )
        }

        // Responses that are break markers, equal a default ResponseResult or carry an action
        // produce no dialog entry, no button change and no speech.
        if ((response.inStr == "break") ||
            (response.inType == "break") ||
            (response == ResponseResult()) ||
            (response.customCode.action.isNullOrBlank().not())
        ) {
            return
        }

        var dialogData = chatViewModel.parsingResponseToDialogData(response)

        // On the docent chat page a replay button is always appended, and a next button follows
        // unless docentId is "7" or "15". For example, docentId "3" gives the parsed buttons plus
        // replay and next, while "7" adds replay only.
        if (response.customCode.page_id == "exhibit-docent-chat") {
            val buttons = dialogData.buttons + listOf(
                ChatViewModel.DialogButtonData(
                    AnswerButtonData("replay", "replay", replayDocentButtonText, "")
                )
            )
            val nextButton = if (docentId.value != "7" && docentId.value != "15") {
                listOf(
                    ChatViewModel.DialogButtonData(
                        AnswerButtonData("next", "next", nextDocentButtonText, "")
                    )
                )
            } else {
                emptyList()
            }
            dialogData = dialogData.copy(
                buttons = buttons + nextButton
            )
        }

        // Separately from the raw custom code above, a position id parsed into the dialog data
        // also loads exhibit details for the current language and robot type.
        if (dialogData.positionData.id.isNotBlank()) {
            exhibitViewModel.fetchCollectionDetailData(
                dialogData.positionData.id,
                store.value.language,
                robotType.value,
            )
        }

        val allButtons = dialogData.buttons + dialogData.imageButtons
        val allQueryButtons = (
                (dialogData.buttons.map { it.data.type }) +
                        (dialogData.imageButtons.map { it.data.type })
                )

        // Any param button in either the plain or the image list turns on manual recognition and
        // replaces the whole filter map, so keys from earlier responses never linger.
        if (allQueryButtons.contains("param")) {
            isParamRequired.value = true
            sttFilterMap.clear()
            val paramButtons = allButtons.filter { it.data.type == "param" }
            paramButtons.forEach {
                // Strip spaces and punctuation so recognized speech can be matched against the button text
                val reg = Regex("[ 「」,『』<>?？!！。]")

                // Maps the cleaned button text to the button value, so a button titled "Yes,
                // please!" is stored under "Yesplease". Buttons whose text cleans to the same key
                // overwrite each other, and the last one wins.
                sttFilterMap[it.data.text.replace(reg, "")] = it.data.value
            }
            Timber.d("sttFilterMap: ${sttFilterMap.keys.toList()}")
        }

        // Only a response that follows a successful recognition, or the single one let through by
        // the skip flag, is shown. The flag is cleared here so the bypass happens once. The empty
        // placeholder entry is removed before any add or replace.
        if (sttState.value == ChatState.Success || isFirstChatSkipped.element) {
            isFirstChatSkipped.element = false
            isFirstChat.value = false
            chatViewModel.removeEmptyDialog()
            when (dialogData.llmState) {
                // READY starts a new answer entry, which later TOKEN and RESULT responses
                // overwrite.
                ChatViewModel.LLMState.READY -> {
                    chatViewModel.addDialog(
                        ChatViewModel.DialogContent(
                            ChatViewModel.DialogType.ANSWER,
                            dialogData
                        )
                    )
                }

                ChatViewModel.LLMState.TOKEN -> {
                    val currentDialog = dialogContentList.value.lastOrNull()

                    // Streaming tokens replace the last entry in place, except when it is a
                    // finished NONE answer, so a late token cannot overwrite a completed reply.
                    if (currentDialog?.dialogData?.llmState != ChatViewModel.LLMState.NONE) {
                        chatViewModel.changeLastDialog(
                            ChatViewModel.DialogContent(
                                ChatViewModel.DialogType.ANSWER,
                                dialogData
                            )
                        )
                    }
                }

                ChatViewModel.LLMState.NONE -> {
                    // If the entries end in an answer followed by a question, the earlier answer's
                    // buttons are checked against the recognized input. For example, with [ANSWER
                    // with buttons, QUESTION], the button whose value matches inStr gets state set
                    // to true.
                    dialogContentList.value.getOrNull(dialogContentList.value.lastIndex - 1)?.let {
                        if (it.type == ChatViewModel.DialogType.ANSWER &&
                            dialogContentList.value.getOrNull(dialogContentList.value.lastIndex)
                                ?.let {
                                    it.type == ChatViewModel.DialogType.QUESTION
                                } == true
                        ) {
                            Timber.d("allQueryButtons: $allButtons")
                            // find stops at the first match, so at most one plain button and one
                            // image button are marked.
                            it.dialogData.buttons.find {
                                chatViewModel.compareTextToVoice(
                                    it.data.value,
                                    response.inStr
                                )
                            }?.run {
                                Timber.d("Button Matched! button value: ${this.data.value}, inStr: ${response.inStr}")
                                state = true
                            }

                            it.dialogData.imageButtons.find {
                                chatViewModel.compareTextToVoice(
                                    it.data.value,
                                    response.inStr
                                )
                            }?.run {
                                Timber.d("Button Matched! button value: ${this.data.value}, inStr: ${response.inStr}")
                                state = true
                            }
                        }
                    }

                    // Entries built from the template id compared here are kept out of the log
                    // through isHideInLog.
                    chatViewModel.addDialog(
                        ChatViewModel.DialogContent(
                            ChatViewModel.DialogType.ANSWER,
                            dialogData,
                            isHideInLog = response.templateId == "tpl-com-04-02"
                        )
                    )

                    if (dialogData.speech.isNotBlank()) {
                        // The callbacks read isEndChat, isParamRequired and sttFilterMap when they
                        // run, not when speak is called. If completion comes later, they see the
                        // param reset below and any end of chat.
                        sharedViewModel.speak(
                            text = dialogData.speech,
                            ttsRate = 1,
                            0L,
                            onStart = {
                                lastInteractionCount.value++
                            },
                            onComplete = {
                                if (isEndChat.value.not()) {
                                    // Recognition restarts without delay only while the chat has
                                    // not ended, and it is given a copy of the filter map.
                                    sharedViewModel.requestSTT(
                                        restartWakeWord = false,
                                        paramRequired = isParamRequired.value,
                                        sttFilterMap = sttFilterMap.toMap(),
                                    )
                                }
                            },
                        )
                    }

                    if (dialogData.inType == "param") {
                        chatViewModel.breakConversation()
                        isParamRequired.value = false
                    }
                }

                ChatViewModel.LLMState.RESULT -> {
                    val currentDialog = dialogContentList.value.lastOrNull()
                    // A final result replaces the last entry unless that entry is a NONE answer.
                    // It then ends the conversation, clears the param flag and marks the chat
                    // ended, which stops the onComplete callbacks from restarting recognition.
                    if (currentDialog?.dialogData?.llmState != ChatViewModel.LLMState.NONE) {
                        chatViewModel.changeLastDialog(
                            ChatViewModel.DialogContent(
                                ChatViewModel.DialogType.ANSWER,
                                dialogData
                            )
                        )
                        chatViewModel.breakConversation()
                        isParamRequired.value = false

                        isEndChat.value = true
                    }
                }

                else -> Unit
            }
        }
    }
}
