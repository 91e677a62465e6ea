/*
 * Shows one answer screen: the title, the answer's speech text in a chat bubble, and an image
 * viewer that steps through the answer's images with left and right arrow buttons. Answer3 gets
 * the data from a Hilt view model and passes it down. AnswerContent draws it and keeps only the
 * current image index as local state. The preview feeds AnswerContent fixed sample data, so it
 * renders without the view model.
 */
package com.lge.support.fifth.application.feature.chatAnswer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.data.model.AnswerImageData
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.ChatBox
import com.lge.support.fifth.application.ui.component.ChatTitle
import com.lge.support.fifth.application.ui.component.RoundedIconBtn
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import unnamed.hdp

@Composable
fun Answer3() {
    val viewModel: AnswerViewModel = hiltViewModel()
    // collectAsStateWithLifecycle collects the flow only while the lifecycle is at least STARTED,
    // and it recomposes this function whenever a new AnswerDataGroup is emitted.
    val answerDataGroup by viewModel.answerDataGroup.collectAsStateWithLifecycle()
    // The title is recomputed only when the answerDataGroup instance changes, because that
    // instance is the remember key; loadAnswerTitle runs during composition, not on a click.
    val title = remember(answerDataGroup) { viewModel.loadAnswerTitle() }

    BasePageTemplate {
        AnswerContent(answerDataGroup, title)
    }
}

@Composable
private fun AnswerContent(answerDataGroup: AnswerDataGroup, title: String) {
    // The shown image index survives recomposition but is not keyed on answerDataGroup, so it
    // keeps its value when new answer data arrives.
    var imageNum by remember { mutableIntStateOf(0) }
    // This holds the last valid index, not the number of images: four images give 3, one image
    // gives 0 and an empty list gives -1, so in the last two cases the next button never appears.
    val imageCount = answerDataGroup.images.lastIndex

    Column(
        modifier = Modifier.padding(60.hdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ChatTitle(title)
        Spacer(modifier = Modifier.size(48.hdp))

        // The speech may carry HTML markup; it is parsed in legacy mode and toString drops the
        // styling spans, leaving plain text for the Text below.
        val answer = HtmlCompat.fromHtml(answerDataGroup.speech, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        ChatBox(
            contents = listOf {
                Text(
                    text = answer,
                    style = typoParagraph(36),
                    textAlign = TextAlign.Left
                )
            },
            background = background2,
            height = 198.hdp
        )
        Spacer(modifier = Modifier.size(48.hdp))

        // Image viewer with previous/next buttons
        Box(
            modifier = Modifier
                .size(width = 960.hdp, height = 1159.hdp)
                .clip(RoundedCornerShape(24.hdp)),
            contentAlignment = Alignment.Center,
        ) {
            // The model lambda reads imageNum, so changing the index loads the new image;
            // getOrNull yields a null model for an empty list or an out-of-range index instead of
            // throwing, and the empty loading slot shows nothing while an image loads.
            GlideImage(
                imageModel = { answerDataGroup.images.getOrNull(imageNum)?.url },
                modifier = Modifier.matchParentSize(),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Inside,
                ),
                loading = { },
            )

            // The arrow row fills the same box as the image, so the buttons sit on top of it,
            // vertically centred and spread toward the two edges.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.hdp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The previous button exists only past the first image, so imageNum can never be
                // decremented below 0.
                if (imageNum > 0)
                    RoundedIconBtn(
                        modifier = Modifier,
                        btnColor = primary,
                        painter = painterResource(R.drawable.left_arrow_button),
                        enabled = true,
                        onClick = { imageNum-- },
                        innerPadding = PaddingValues(
                            start = 17.66.dp,
                            top = 15.dp,
                            end = 19.dp,
                            bottom = 15.dp
                        )
                    )
                // With four images the next button shows for indices 0 to 2 and disappears at 3;
                // the click handler checks the same bound again before it increments.
                if (imageNum < imageCount)
                    RoundedIconBtn(
                        modifier = Modifier,
                        btnColor = primary,
                        painter = painterResource(R.drawable.right_arrow_button),
                        enabled = true,
                        onClick = { if (imageNum < imageCount) imageNum++ },
                        innerPadding = PaddingValues(
                            start = 20.dp,
                            top = 15.dp,
                            end = 18.335.dp,
                            bottom = 15.dp
                        )
                    )
            }
        }

    }
}

@CLOiPreviews
@Composable
private fun PreviewAnswer() {
    // Four sample images mean the preview opens on index 0, with only the next arrow visible.
    val data = AnswerDataGroup(
        inStr = "답변3",
        speech = "/로봇 speech(100자 제한)/",
        description = "답변3 Description",
        images = listOf(
            AnswerImageData(
                url = "http://media.example/uploadfile/ecms/media/2020/05/326CCC7D-5B9C-3169-2E65-56A7CAD06B1A_thumb.jpg"
            ),
            AnswerImageData(
                url = "http://media.example/uploadfile/ecms/media/2020/05/83EAC2D2-1082-C20B-D1EE-AAAE7E0ECB2A_thumb.jpg"
            ),
            AnswerImageData(
                url = "http://media.example/uploadfile/ecms/media/2020/05/4F6F6EA7-2B16-BA3B-041F-5D47FBD924C3_thumb.jpg"
            ),
            AnswerImageData(
                url = "http://media.example/uploadfile/ecms/media/2020/05/CA83775E-2B87-0D45-CF30-469046BE496C_thumb.jpg"
            )
        )
    )

    // This calls AnswerContent directly with literal data and a literal title, so neither Answer3
    // nor its view model is involved.
    AnswerContent(answerDataGroup = data, title = "/사용자 STT 입력 내용/")
}
