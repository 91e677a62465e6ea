/*
 * Shows one chatbot answer page: a title, the spoken answer text and a viewer that pages through
 * the answer's images. Answer3 reads the shared AppState from MainViewModel, derives the title
 * from it, and hands the chatbot result and title to AnswerContent inside BasePageTemplate.
 * AnswerContent owns the only local state, the current image index. The ImageIndicator arrow
 * callbacks change that index, which makes GlideImage load a different URL.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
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
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.ChatbotResult
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.ChatBox
import com.lge.support.fifth.application.ui.component.ChatTitle
import com.lge.support.fifth.application.ui.component.ImageIndicator
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localMainViewModel
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import unnamed.hdp

@Composable
fun Answer3(
) {
    // The view model comes from a composition local, so an ancestor must provide it before this
    // page is composed.
    val viewModel: MainViewModel = localMainViewModel.current
    // Each new AppState emission recomposes the page. collectAsStateWithLifecycle only collects
    // while the lifecycle is at least STARTED.
    val store: AppState by viewModel.store.stateFlow.collectAsStateWithLifecycle()
    // This is the locale's language code, compared below against "ko".
    val language = Locale.current.language
    // Korean shows the query text or the first image caption; other languages show the raw string
    val title = remember(store.chatbotData, store.chatbotRawStr) {
        // Keyed on chatbotData and chatbotRawStr, so a new chatbot result updates the title.
        when (language) {
            "ko" -> {
                // The inType value picks the Korean title source: for "query" it is the typed
                // text, and for any other value it is the first image's text.
                when (store.chatbotData.inType) {
                    "query" -> {
                        store.chatbotData.inStr
                    }

                    else -> {
                        // With an empty image list, getOrNull(0) gives null, so the title falls
                        // back to "".
                        store.chatbotData.images.getOrNull(0)?.text ?: ""
                    }
                }
            }

            else -> {
                store.chatbotRawStr
            }
        }
    }

    BasePageTemplate(
        content = {
            AnswerContent(store.chatbotData, title)
        }
    )
}

@Composable
private fun AnswerContent(
    result: ChatbotResult,
    title: String
) {
    // The index is keyed to result, so it returns to 0 when a new result arrives. getOrNull below
    // yields null instead of throwing when it is out of range.
    var imageIndex by remember(result) { mutableIntStateOf(0) }
    val modifier = Modifier
        .padding(
            start = 60.hdp,
            top = 48.hdp,
            end = 60.hdp,
            bottom = 48.hdp
        )
    Column(modifier = modifier, Arrangement.Top, Alignment.Start) {
        ChatTitle(title = title)
        Spacer(modifier = Modifier.size(24.hdp))
        // ChatBox takes a list of composable lambdas; this page passes a single one, holding the
        // speech text.
        ChatBox(
            contents = listOf(
                {
                    Text(
                        text = result.speechStr,
                        textAlign = TextAlign.Left,
                        style = typoParagraph(36)
                    )
                }
            ),
            background = background2,
            height = 296.hdp
        )
        Spacer(modifier = Modifier.size(48.hdp))

        // The box has a fixed size, and the clip rounds the corners of the image drawn inside it.
        val imageBoxModifier = Modifier
            .size(
                width = 960.hdp,
                height = 1159.hdp
            )
            .clip(RoundedCornerShape(24.hdp))
        Box(modifier = imageBoxModifier, contentAlignment = Alignment.Center) {
            val imageModifier = Modifier
                .matchParentSize()
            // ContentScale.Inside shrinks an image that is larger than the box but never enlarges
            // a smaller one.
            val requestOptions = ImageOptions(contentScale = ContentScale.Inside)
            // imageModel is a lambda that reads imageIndex, so an index change requests a new
            // image. When no image exists at that index, the model is null.
            GlideImage(
                modifier = imageModifier,
                imageModel = { result.images.getOrNull(imageIndex)?.url },
                imageOptions = requestOptions,
                loading = {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            )
            // Example with 4 images: at index 0, canMoveLeft is false and canMoveRight is true; at
            // index 3, canMoveRight is false. With an empty list, size - 1 is -1, so both flags
            // are false.
            val length = result.images.size
            val canMoveLeft = imageIndex > 0
            val canMoveRight = imageIndex < result.images.size - 1
            // The bounds checks are repeated inside the click handlers, so a stray click cannot
            // move the index out of range.
            val movePrevImageThumbnail = {
                if (imageIndex > 0) {
                    imageIndex--
                }
            }
            val moveNextImageThumbnail = {
                if (imageIndex < result.images.size - 1) {
                    imageIndex++
                }
            }
            // The indicator gets the image count and both enable flags; its arrows call the two
            // handlers above.
            ImageIndicator(
                height = 563,
                imageSize = length,
                leftEnabled = canMoveLeft,
                rightEnabled = canMoveRight,
                leftClick = movePrevImageThumbnail,
                rightClick = moveNextImageThumbnail
            )
        }
    }
}

@CLOiPreviews
@Composable
private fun PreviewAnswer() {
    // The preview fills a sample result with four images and calls AnswerContent directly, so it
    // needs no view model.
    val sample = ChatbotResult()
    sample.apply {
        inStr = "답변3"
        speechStr = "답변3 Speech"
        description = "답변3 Description"
        images = arrayListOf(
            Image(
                text = "1",
                url = "http://images.example/uploadfile/ecms/media/2020/05/326CCC7D-5B9C-3169-2E65-56A7CAD06B1A_thumb.jpg"
            ),
            Image(
                text = "2",
                url = "http://images.example/uploadfile/ecms/media/2020/05/83EAC2D2-1082-C20B-D1EE-AAAE7E0ECB2A_thumb.jpg"
            ),
            Image(
                text = "3",
                url = "http://images.example/uploadfile/ecms/media/2020/05/4F6F6EA7-2B16-BA3B-041F-5D47FBD924C3_thumb.jpg"
            ),
            Image(
                text = "4",
                url = "http://images.example/uploadfile/ecms/media/2020/05/CA83775E-2B87-0D45-CF30-469046BE496C_thumb.jpg"
            )
        )
    }

    AnswerContent(
        sample,
        "답변 3"
    )
}
