/*
 * Renders an answer page for a chatbot result. Answer4 reads the shared store state through the
 * view model from LocalMainViewModel, picks a title from that state and passes the result and
 * title to AnswerContent inside BasePageTemplate. AnswerContent stacks four parts from top to
 * bottom: the title, a box with the spoken reply, an image viewer paged by a local index, and a
 * box with the longer description. The image index lives only in this composition and goes back to
 * 0 whenever a different result arrives. PreviewAnswer passes AnswerContent a hand-built result
 * with four images, so the layout can be viewed without the store.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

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
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.core_chatbot.model.dto.Image
import com.lge.support.fifth.application.domain.model.ChatbotResult
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.ChatBox
import com.lge.support.fifth.application.ui.component.ChatTitle
import com.lge.support.fifth.application.ui.component.ImageIndicator
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import unnamed.hdp

@Composable
fun Answer4() {
    // LocalMainViewModel must be provided by an ancestor composition, and its store's stateFlow is
    // the only source of data for this page.
    val mainViewModel = LocalMainViewModel.current

    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so
    // mainState stops updating while the page is in the background.
    val mainState by mainViewModel.store.stateFlow.collectAsStateWithLifecycle()

    // Locale.current gives the composition's locale, and the check below needs an exact match of
    // its language code with "ko".
    val language = Locale.current.language
    // Korean shows the query text or the first image caption; other languages show the raw input.
    val title: String = remember(mainState.chatbotData, mainState.chatbotRawStr) {
        // Keyed on chatbotData and chatbotRawStr, so a new chatbot result updates the title.
        if(language == "ko") {
            // Any inType other than "query" takes the title from the first image, and an empty
            // image list gives "" rather than an exception, because getOrNull(0) returns null.
            if(mainState.chatbotData.inType == "query") {
                mainState.chatbotData.inStr
            } else {
                mainState.chatbotData.images.getOrNull(0)?.text ?: ""
            }
        } else {
            mainState.chatbotRawStr
        }
    }
    BasePageTemplate {
        // The title is worked out here and passed down, so AnswerContent never reads the store or
        // the locale itself.
        AnswerContent(mainState.chatbotData, title)
    }
}

@Composable
private fun AnswerContent(result: ChatbotResult, title: String) {
    // The index is keyed to result, so it returns to 0 when a new result arrives; the getOrNull
    // below turns an index past the end into a null image model.
    var imageIndex by remember(result) { mutableIntStateOf(0) }
    Column(
        modifier = Modifier.padding(start = 60.hdp, top = 48.hdp, end = 60.hdp, bottom = 48.hdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ChatTitle(title)
        Spacer(modifier = Modifier.size(24.hdp))
        // ChatBox takes a list of composable lambdas; here one lambda shows speechStr at size 36,
        // on background2, in a box of fixed height.
        ChatBox(
            listOf(
                {
                    Text(
                        result.speechStr,
                        textAlign = TextAlign.Left,
                        style = typoParagraph(36),
                    )
                },
            ),
            background = background2,
            height = 296.hdp,
        )
        Spacer(modifier = Modifier.size(48.hdp))
        Box(
            modifier = Modifier.size(960.hdp, 480.hdp)
                .clip(RoundedCornerShape(24.hdp)),
            contentAlignment = Alignment.Center,
        ) {
            // For example, with 4 images, index 0 disables previous and enables next, and index 3
            // disables next because 3 < 3 fails; with no images, size - 1 is -1, so both flags are
            // false.
            val previousEnabled = imageIndex > 0
            val nextEnabled = imageIndex < result.images.size - 1
            // Each handler repeats its bound check, so a click that arrives while the arrow shows
            // as disabled still leaves the index in range.
            val onClickPreviousImage = {
                if (imageIndex > 0) imageIndex -= 1
            }
            val onClickNextImage = {
                if (imageIndex < result.images.size - 1) imageIndex += 1
            }
            // imageModel is a lambda that reads imageIndex each time it runs, so changing the
            // index loads the other url. ContentScale.Inside shrinks large images to fit the box
            // but never enlarges small ones. The spinner shows while an image loads.
            GlideImage(
                imageModel = { result.images.getOrNull(imageIndex)?.url },
                modifier = Modifier.matchParentSize(),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Inside,
                ),
                loading = {
                    CircularProgressIndicator()
                },
            )
            // ImageIndicator receives the image count, both enable flags and both handlers, so its
            // buttons are the only way the index changes.
            ImageIndicator(563, result.images.size, previousEnabled, nextEnabled, onClickPreviousImage, onClickNextImage)
        }

        Spacer(modifier = Modifier.size(48.hdp))
        // No background or height is passed here, so this box uses ChatBox's defaults and can hold
        // text longer than the speech box.
        ChatBox(
            listOf(
                {
                    // When annotatedDescription is set it takes precedence over the plain
                    // description, and the !! rests on the null check on this line. Both branches
                    // use size 32.
                    if(result.annotatedDescription != null) {
                        Text(
                            result.annotatedDescription!!,
                            textAlign = TextAlign.Left,
                            style = typoParagraph(32),
                        )
                    } else {
                        Text(
                            result.description,
                            textAlign = TextAlign.Left,
                            style = typoParagraph(32),
                        )
                    }
                },
            ),
        )
    }
}

@CLOiPreviews
@Composable
private fun PreviewAnswer() {
    // The title is passed directly, so the preview skips the language and inType logic in Answer4.
    AnswerContent(
        ChatbotResult().apply {
            inStr = "답변4"
            speechStr = "답변4 Speech"
            description = "Why adopt Compose\n" +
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
                    "Code written with Compose is simple and easy to maintain whatever you’re building. “The layout system of Compose is conceptually simpler so it’s easier to reason about. Reading the code for complicated components is easier as well.” (Square)"
            // Four images make both arrows usable in the preview: previous at the last image and
            // next at the first.
            images = arrayListOf(
                Image("1", "http://www.museum.go.kr/uploadfile/ecms/media/2020/05/326CCC7D-5B9C-3169-2E65-56A7CAD06B1A_thumb.jpg"),
                Image("2", "http://www.museum.go.kr/uploadfile/ecms/media/2020/05/83EAC2D2-1082-C20B-D1EE-AAAE7E0ECB2A_thumb.jpg"),
                Image("3", "http://www.museum.go.kr/uploadfile/ecms/media/2020/05/4F6F6EA7-2B16-BA3B-041F-5D47FBD924C3_thumb.jpg"),
                Image("4", "http://www.museum.go.kr/uploadfile/ecms/media/2020/05/CA83775E-2B87-0D45-CF30-469046BE496C_thumb.jpg"),
            )
        },
        "답변 4"
    )
}
