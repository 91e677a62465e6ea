/*
 * Renders one answer screen: a question title, a speech bubble, a pageable image viewer and a
 * description bubble. Answer4 gets AnswerViewModel through Hilt and collects its answerDataGroup
 * flow with lifecycle awareness. It then passes the data and a derived title to AnswerContent
 * inside BasePageTemplate. AnswerContent takes only plain parameters and never touches the view
 * model. That lets the preview at the end call it with literal data. The only state AnswerContent
 * keeps is the index of the image being shown.
 */
package com.lge.support.fifth.application.feature.chatAnswer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.data.model.AnswerImageData
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.ChatBox
import com.lge.support.fifth.application.ui.component.ChatTitle
import com.lge.support.fifth.application.ui.component.ImageIndicator
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import unnamed.getHdp

/**
 * Screen entry point; every emission of answerDataGroup recomposes this function and AnswerContent
 * below it.
 */
@Composable
fun Answer4() {
    val viewModel: AnswerViewModel = hiltViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates that arrive while the screen is in the background are not applied until it returns.
    val answerDataGroup by viewModel.answerDataGroup.collectAsStateWithLifecycle()
    // The title is cached and recomputed only when answerDataGroup changes, compared with equals.
    // Recompositions for any other reason reuse the cached string instead of calling
    // loadAnswerTitle again.
    val answerTitle = remember(answerDataGroup) { viewModel.loadAnswerTitle() }

    BasePageTemplate {
        AnswerContent(answerDataGroup = answerDataGroup, answerTitle = answerTitle)
    }
}

/**
 * Takes all its data as parameters, which is what lets the preview below render it with no view
 * model or Hilt graph.
 */
@Composable
private fun AnswerContent(answerDataGroup: AnswerDataGroup, answerTitle: String) {
    // The index is keyed to answerDataGroup, so a new answer opens on its first image. It uses
    // remember rather than rememberSaveable, so it also returns to 0 when the composition is
    // recreated.
    var imageIndex by remember(answerDataGroup) { mutableIntStateOf(0) }

    // One value is reused for start and end so the left and right margins stay equal.
    val columnPadding = getHdp(60)

    Column(
        modifier = Modifier.padding(
            start = columnPadding,
            end = columnPadding,
            top = getHdp(48),
            bottom = getHdp(48)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 질문 (옵션)
        ChatTitle(answerTitle)
        Spacer(modifier = Modifier.size(getHdp(24)))
        // Flags 0 selects the legacy HTML mode. toString then strips every span, so only the
        // decoded plain text reaches Text; for example "<b>A</b> &amp; B" becomes "A & B".
        val speech = HtmlCompat.fromHtml(answerDataGroup.speech, 0).toString()
        // 로봇 TTS
        ChatBox(
            contents = listOf(
                {
                    Text(
                        text = speech,
                        textAlign = TextAlign.Left,
                        style = typoParagraph(36).copy(color = text2)
                    )
                }
            ),
            background = background2,
            height = getHdp(198)
        )
        Spacer(modifier = Modifier.size(getHdp(48)))
        // 이미지
        Box(
            modifier = Modifier
                .size(getHdp(960), getHdp(540))
                .clip(RoundedCornerShape(getHdp(24))),
            contentAlignment = Alignment.Center
        ) {
            // imageModel is a lambda, so the image reloads when imageIndex changes. getOrNull
            // gives null rather than throwing when the list is empty or shorter than the kept
            // index. The indicator's bounds keep the index between 0 and size - 1: with four
            // images, Next stops at 3 and Prev stops at 0. With an empty list size - 1 is -1, so
            // both directions are disabled. The click handlers check the same bounds again, so a
            // click that arrives while a button is disabled cannot move the index out of range.
            GlideImage(
                imageModel = { answerDataGroup.images.getOrNull(imageIndex)?.url },
                modifier = Modifier.matchParentSize(),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Inside,
                ),
                loading = {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            )
            // 이미지 인덱스 및 화살표
            ImageIndicator(
                height = 563,
                imageSize = answerDataGroup.images.size,
                leftEnabled = imageIndex > 0,
                rightEnabled = imageIndex < answerDataGroup.images.size - 1,
                leftClick = { if (imageIndex > 0) imageIndex -= 1 },
                rightClick = { if (imageIndex < answerDataGroup.images.size - 1) imageIndex += 1 }
            )
        }
        // Uses the same 48 gap as above the image so the viewer is spaced evenly between the two
        // bubbles.
        Spacer(modifier = Modifier.size(getHdp(48)))
        // 로봇 TTS 2
        val description = HtmlCompat.fromHtml(answerDataGroup.description, 0).toString()

        // Unlike the speech bubble, this one passes no background, height cap or color override,
        // so ChatBox and typoParagraph defaults apply. Its text is converted from HTML the same
        // way as the speech.
        ChatBox(
            contents = listOf({
                Text(
                    text = description,
                    textAlign = TextAlign.Left,
                    style = typoParagraph(32)
                )
            })
        )
    }
}

/**
 * Calls AnswerContent directly with literal data, skipping Hilt and the view model. Four images
 * are given so both arrows can be exercised.
 */
@CLOiPreviews
@Composable
private fun PreviewAnswer() {
    // The long description contains newlines but no HTML tags. In legacy mode the parser folds
    // those newlines into spaces, so the preview shows it as continuous text.
    AnswerContent(
        answerDataGroup = AnswerDataGroup(
            inStr = "답변4",
            speech = "/로봇 speech(100자 제한)/",
            description =
                "Why adopt Compose\n" +
                        "Jetpack Compose is Android’s modern toolkit for building native UI. It simplifies and accelerates UI development on Android bringing your apps to life with less code, powerful tools, and intuitive Kotlin APIs. It makes building Android UI faster and easier. While creating Compose we worked with different partners who experienced all of these benefits first hand and shared some of their takeaways with us.\n" +
                        "Less code \n" +
                        "Writing less code affects all stages of development: as an author, you get to focus on the problem at hand, with less to test and debug and with less chances of bugs; as a reviewer or maintainer you have less code to read, understand, review and maintain.\n" +
                        "\n" +
                        "Compose allows you to do more with less code, compared to using the Android View system: Buttons, lists or animation - whatever you need to build, now there’s less code to write. Here’s what some of our partners say:\n" +
                        "\n" +
                        "“For the same Button class it [the code] was 10x of magnitude smaller.” (Twitter)\n" +
                        "“There’s also a significant reduction for any screen built with a RecyclerView, which the majority of our screens are.” (Monzo)\n" +
                        "“We were very pleased to see how few lines were required to create lists or animations in our app. We’re writing fewer lines of code per-feature, which allows us to focus more on delivering value to our customers.” (Cuvva)\n" +
                        "The code you’re writing is written only in Kotlin, rather than having it split between Kotlin and XML: “It’s much easier to trace through code when it’s all written in the same language and often the same file, rather than jumping back and forth between Kotlin and XML” (Monzo)\n" +
                        "\n" +
                        "Code written with Compose is simple and easy to maintain whatever you’re building. “The layout system of Compose is conceptually simpler so it’s easier to reason about. Reading the code for complicated components is easier as well.” (Square)",
            images = listOf(
                AnswerImageData(
                    url = "http://www.museum.go.kr/uploadfile/ecms/media/2020/05/326CCC7D-5B9C-3169-2E65-56A7CAD06B1A_thumb.jpg"
                ),
                AnswerImageData(
                    url = "http://www.museum.go.kr/uploadfile/ecms/media/2020/05/83EAC2D2-1082-C20B-D1EE-AAAE7E0ECB2A_thumb.jpg"
                ),
                AnswerImageData(
                    url = "http://www.museum.go.kr/uploadfile/ecms/media/2020/05/4F6F6EA7-2B16-BA3B-041F-5D47FBD924C3_thumb.jpg"
                ),
                AnswerImageData(
                    url = "http://www.museum.go.kr/uploadfile/ecms/media/2020/05/CA83775E-2B87-0D45-CF30-469046BE496C_thumb.jpg"
                )
            )
        ),
        answerTitle = "/사용자 STT 입력 내용/"
    )
}
