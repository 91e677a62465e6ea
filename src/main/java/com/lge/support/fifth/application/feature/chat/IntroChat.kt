/*
 * Shows the voice-chat intro screen, which asks the visitor to speak and moves to the full chat
 * once speech recognition succeeds. IntroChat connects the shared and chat view models. On entry
 * it clears the dialog, breaks any running conversation and starts transcription. On leaving it
 * stops speech output and cancels transcription. It reacts to each value of the STT state flow,
 * and a face-detection job runs only until the app state holds a detected age. IntroChatContent is
 * the stateless layout that picks the prompt text from the current state and is also used for
 * previews.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.SimplePageTemplate
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoMain
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.Utils
import kotlinx.coroutines.Job
import timber.log.Timber
import unnamed.hdp

@Composable
fun IntroChat() {
    val context = LocalContext.current
    val sharedViewModel: SharedViewModel = LocalSharedViewModel.current
    // Starts as Loading until the flow emits, so the first frame shows the loading prompt.
    val sttState by sharedViewModel.sttState.collectAsStateWithLifecycle(ChatState.Loading)

    val sttCount by sharedViewModel.sttCount.collectAsStateWithLifecycle("")
    // Keyed on both the state and the count, so the drawable is chosen again when either changes.
    // Any count other than "1", "2" or "3", including the initial empty string, falls back to the
    // first countdown image.
    val countdownRes by remember (sttState, sttCount) {
        mutableIntStateOf(
            when (sttCount) {
                "1" -> R.drawable.countdown_1
                "2" -> R.drawable.countdown_2
                "3" -> R.drawable.countdown_3
                else -> R.drawable.countdown_1
            }
        )
    }


    val appState by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    // The recognised text from the store; IntroChatContent shows it while listening, as long as it
    // is not empty.
    val userSpeech = appState.userSpeech
    val chatViewModel = hiltViewModel<ChatViewModel>()


    val lottieComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.listen),
    )



    // Resolved here during composition because stringResource cannot be called inside the FAQ
    // click lambda.
    val faqQueryString = stringResource(R.string.chat_b1)
    var faceDetectJob: Job? by remember { mutableStateOf(null) }
    // Runs again whenever the detected age changes: while it is blank, face detection is opened,
    // and once a value arrives the job is cancelled.
    LaunchedEffect(appState.detectedAge) {
        if (appState.detectedAge.isBlank()) {
            Timber.i("faceDetect Started")
            faceDetectJob = sharedViewModel.openFaceDetect()
        } else {
            faceDetectJob?.cancel()
        }
    }

    // Keyed on Unit, so the setup runs once when the screen enters composition and the cleanup
    // runs once when it leaves. The dialog is reset before transcription starts, so the chat opens
    // without earlier entries.
    DisposableEffect(Unit) {
        chatViewModel.resetDialog()
        chatViewModel.breakConversation()
        sharedViewModel.requestTranscribeSTT()
        onDispose {
            faceDetectJob?.cancel()
            sharedViewModel.stopSpeak()
            sharedViewModel.cancelSTT()
        }
    }

    // Relaunched on every STT state change.
    LaunchedEffect (sttState) {
        when (sttState) {
            ChatState.Listen -> {
                // Stops any ongoing speech output so the device does not talk while it is
                // listening.
                sharedViewModel.stopSpeak()
            }
            ChatState.Success -> {
                // The locale is switched to the app state's language before navigating, so the
                // chat screen loads its strings in that language.
                Utils.changeLocale(appState.language, context)

                sharedViewModel.receiveEvent(Event.Navigate(NavRoute.Chat))

            }
            ChatState.Fail -> {
                // A failed recognition cancels transcription; the mic button restarts it through
                // requestTranscribeSTT(false).
                sharedViewModel.cancelSTT()
            }
            else -> {}
        }
    }


    SimplePageTemplate(
        backgroundColor = pureWhite
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // The mic button passes false to requestTranscribeSTT, unlike the entry call, which
            // uses the default argument.
            IntroChatContent(sttState, userSpeech,
                onMicButtonClicked = { sharedViewModel.requestTranscribeSTT(false) },
                onBackButtonClicked = withSound({
                    sharedViewModel.stopSpeak()
                    sharedViewModel.receiveEvent(Event.BackNavigate(NavRoute.Main.route, "intro-chat"))
                }, context))
            // The FAQ shortcut stops speech and transcription and sets the STT state to Success.
            // It then seeds the dialog with the FAQ question and an empty answer before sending
            // the query event. Setting Success also triggers the state effect, which changes the
            // locale and navigates to Chat.
            BottomFaqLayout(onButtonClicked = {
                sharedViewModel.stopSpeak()
                sharedViewModel.cancelSTT()
                sharedViewModel.updateSttState(ChatState.Success)
                chatViewModel.resetDialog()
                chatViewModel.addDialog(
                    ChatViewModel.DialogContent(
                        type = ChatViewModel.DialogType.QUESTION,
                        dialogData = ChatViewModel.DialogData(displayText = faqQueryString)

                    )
                )
                chatViewModel.addDialog(
                    ChatViewModel.DialogContent(
                        type = ChatViewModel.DialogType.ANSWER,
                        dialogData = ChatViewModel.DialogData(),
                    )
                )
                sharedViewModel.receiveEvent(Event.ChatbotBreakQueryEvent("자주 묻는 질문", faqQueryString))
            })

        }
    }
}

@CLOiPreviews
@Composable
fun IntroChatContent(
    state: ChatState = ChatState.Listen,
    chatStr: String = "",
    onMicButtonClicked: () -> Unit = {},
    onBackButtonClicked: () -> Unit = {},
){
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ChatTopLayout(
            state = state,
            onMicButtonClicked = onMicButtonClicked,
            onBackButtonClicked = onBackButtonClicked
        )

        Image(
            painter = painterResource(R.drawable.chat_fade_bar),
            contentDescription = null,
        )

        Spacer(Modifier.size(155.hdp))

        Column (modifier = Modifier.padding(horizontal = 60.hdp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(48.hdp)){
            // Listen shows the recognised speech, or the default prompt when nothing has been
            // heard yet. Loading and ReLoading share one prompt.
            val chatText = when (state) {
                ChatState.Listen -> chatStr.ifEmpty {
                    stringResource(R.string.chat_x1)
                }
                ChatState.Loading -> stringResource(R.string.intro_chat_x1)
                ChatState.ReLoading -> stringResource(R.string.intro_chat_x1)
                ChatState.Fail -> stringResource(R.string.chat_x3)
                ChatState.Success -> stringResource(R.string.chat_x1)
            }



            // The full text colour is used only for Success and Loading; all other states use it
            // at 70 percent alpha.
            Text(chatText, textAlign = TextAlign.Center, style = typoMain(64).copy(color = if (state == ChatState.Success || state == ChatState.Loading) text1 else text1.copy(.7f)))

            // The hint is fixed in four languages and all of them are shown at once, so it does
            // not follow the app locale.
            val descList = listOf(
                "대화를 원하신다면, 3초 이상 말씀해 주세요.",
                "If you'd like to talk, \nplease speak for at least 3 seconds.",
                "如果您想交流，请说话超过3秒。",
                "会話をご希望の場合は、\n3秒以上話しかけてください。",
            )

            Column(verticalArrangement = Arrangement.spacedBy(36.hdp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Each language gets its own centred line, spaced by the column's 36 hdp
                // arrangement.
                for (desc in descList){
                    Text(desc, textAlign = TextAlign.Center, style = typoLabel(36))
                }
            }
        }

    }
}
