/*
 * Renders a FAQ answer page. The public entry point gets a Hilt-provided view model, collects its
 * answer group as lifecycle-aware state, derives a title from it, and passes both to a private
 * layout inside the shared page template. The layout keeps only the images whose files exist under
 * the resource root's site_faq folder. It then shows the title, an optional image viewer and the
 * description text in a chat box. The image viewer keeps the selected file name as local state,
 * and tapping a thumbnail in its scrollable side column swaps the large image. The preview feeds
 * sample data straight into the layout, without the view model.
 */
package com.lge.support.fifth.application.feature.chatAnswer

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.data.model.AnswerImageData
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.ChatBox
import com.lge.support.fifth.application.ui.component.ChatTitle
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import java.io.File
import my.nanihadesuka.compose.ColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSelectionActionable
import unnamed.hdp

@Composable
fun AnswerFAQ() {

    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse the same view model and its state.
    val viewModel = hiltViewModel<AnswerViewModel>()
    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes
    // this function with the latest group.
    val answerData by viewModel.answerDataGroup.collectAsStateWithLifecycle()
    // The title comes from the view model, not from answerData, so keying remember on answerData
    // is what makes it reload whenever a new group arrives.
    val answerTitle = remember(answerData) {
        viewModel.loadAnswerTitle()
    }

    BasePageTemplate {
        AnswerContent(answerData, answerTitle)
    }
}

@Composable
private fun AnswerContent(
    answerDataGroup: AnswerDataGroup,
    answerTitle: String
) {
    // Only images that exist on the robot's local storage are shown
    val imagePathList = answerDataGroup.images.filter {
        // This file check hits storage on every recomposition of AnswerContent. The list keeps
        // only the url values, not full paths, so ImagePreviewScreen adds the same prefix again.
        // For example, if only one of three files exists, the result is a one-item list and the
        // viewer shows no thumbnail column.
        File(ROBOT_RES_PATH + "/site_faq/" + it.url).exists()
    }.map { it.url }

    Column(
        modifier = Modifier
            .padding(
                horizontal = 60.hdp,
                vertical = 48.hdp
            ),
        verticalArrangement = Arrangement.spacedBy(48.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        ChatTitle(answerTitle)

        // This guard is required because ImagePreviewScreen calls first(), which throws
        // NoSuchElementException on an empty list.
        if (imagePathList.isNotEmpty()) {
            ImagePreviewScreen(imagePathList)
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // ChatBox takes a list of composable slots, and here it gets a single slot holding the
            // description text.
            ChatBox(
                contents = listOf<@Composable () -> Unit>({
                    Text(
                        text = answerDataGroup.description,
                        style = typoParagraph(36),
                        textAlign = TextAlign.Left
                    )
                }),
                background2
            )
        }
    }
}

@Composable
fun ImagePreviewScreen(imageList: List<String>) {

    // The state starts at the first entry and is keyed to imageList, so it survives recomposition
    // and starts again from the first entry when a different imageList is passed.
    var selectedImage by remember(imageList) { mutableStateOf(imageList.first()) }
    // The scrollbar and the thumbnail column share this state, so the thumb position follows the
    // column's scroll offset.
    val imageScrollState = rememberScrollState()

    Row(
        modifier = Modifier
            .size(960.hdp, 500.hdp),
        horizontalArrangement = Arrangement.spacedBy(10.hdp),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the main image whatever width the thumbnail column leaves, and
        // ContentScale.Fit keeps the whole picture inside the 500-high area. The empty loading
        // slot draws nothing while the file decodes.
        GlideImage(
            imageModel = { ROBOT_RES_PATH + "/site_faq/" + selectedImage },
            modifier = Modifier
                .clip(RoundedCornerShape(16.hdp))
                .background(background3)
                .weight(1f)
                .fillMaxHeight(),
            requestOptions = {
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 캐시 비활성화
            },
            imageOptions = ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            ),
            loading = {}
        )

        // With only one image the side column is left out, and the main image takes the full 960
        // width.
        if (imageList.size > 1) {
            Box(
                modifier = Modifier
                    .width(200.hdp)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(16.hdp))
                    .background(background2)
            ) {
                // In ColumnScrollbar, enabled is true only when the content can scroll in some
                // direction. For example, six thumbnails need 6×120 + 5×10 gaps + 20 padding =
                // 790, which is more than 500, so the bar appears. Two thumbnails need 270, so it
                // stays hidden.
                ColumnScrollbar(
                    state = imageScrollState,
                    thickness = 8.dp,
                    thumbColor = pureBlack.copy(alpha = 0.6f),
                    thumbSelectedColor = pureBlack.copy(alpha = 0.6f),
                    enabled = imageScrollState.canScrollForward || imageScrollState.canScrollBackward,
                    selectionActionable = ScrollbarSelectionActionable.WhenVisible
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(10.hdp)
                            .verticalScroll(
                                imageScrollState,
                                flingBehavior = ScrollableDefaults.flingBehavior()
                            ),
                        verticalArrangement = Arrangement.spacedBy(10.hdp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A tap writes the tapped file name into selectedImage. This recomposes
                        // the row, so the main image's model lambda builds the new path and Glide
                        // loads it.
                        imageList.forEach { imagePath ->
                            GlideImage(
                                imageModel = { ROBOT_RES_PATH + "/site_faq/" + imagePath },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(120.hdp)
                                    .clip(RoundedCornerShape(16.hdp))
                                    .soundClickable { selectedImage = imagePath },
                                requestOptions = {
                                    RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE) // 캐시 비활성화
                                },
                                loading = {}
                            )
                        }
                    }
                }
            }
        }
    }
}

@CLOiPreviews
@Composable
private fun PreviewAnswer() {

    // The sample group has six image entries. AnswerContent still filters them by file existence,
    // so how many appear depends on the files present where the preview runs.
    val testData = AnswerDataGroup(
        inStr = "안녕하세요. 무엇을 도와드릴까요?",
        speech = "잠시만 기다려주세요.",
        description = "androidx 네임스페이스는 Android Jetpack 라이브러리로 구성됩니다. androidx 네임스페이스에 있는 라이브러리는 지원 라이브러리와 마찬가지로 Android 플랫폼과 별도로 제공되며 Android 출시 버전 전체에서 이전 버전과 호환됩니다.\n\nAndroidX는 더 이상 유지 관리되지 않는 기존의 Android 지원 라이브러리를 대폭 개선했습니다. androidx 패키지는 동일한 기능과 새로운 라이브러리를 제공하여 지원 라이브러리를 완전히 대체합니다.\n\n또한 AndroidX에는 다음 기능이 포함되어 있습니다.\n\nAndroidX의 모든 패키지는 androidx라는 문자열로 시작하는 일관된 네임스페이스에 있습니다. 지원 라이브러리 패키지는 상응하는 androidx.* 패키지에 매핑되었습니다. 모든 이전 클래스와 빌드 아티팩트를 새 클래스와 빌드 아티팩트에 완전히 매핑하려면 패키지 리팩터링 페이지를 참조하세요.\n\n지원 라이브러리와 달리 androidx 패키지는 별도로 유지보수 및 업데이트됩니다. androidx 패키지는 버전 1.0.0부터 엄격한 Semantic Versioning을 사용합니다. AndroidX 라이브러리를 프로젝트에서 독립적으로 업데이트할 수 있습니다.\n\n버전 28.0.0은 지원 라이브러리의 마지막 출시입니다. 더 이상의 android.support 라이브러리 출시가 없을 것입니다. 새로운 기능 개발은 모두 androidx 네임스페이스에서 이루어집니다.\n\n참고: Jetpack 라이브러리는 어떠한 종류의 백엔드 서비스로도 사용자 데이터를 전송하지 않습니다. 즉, Jetpack 라이브러리를 앱에 통합해도 Play Console 내 앱의 데이터 보안 양식에 영향을 미치지 않습니다.\n프로젝트에 androidx 라이브러리 사용\n기존 프로젝트를 이전하는 방법을 알아보려면 AndroidX로 이전을 참조하세요.\n\n새 프로젝트에서 androidx 네임스페이스 라이브러리를 사용하려면 컴파일 SDK를 Android 9.0(API 수준 28) 이상으로 설정하고 gradle.properties 파일에서 다음 두 Android Gradle 플러그인 플래그를 모두 true로 설정해야 합니다.\n\nandroid.useAndroidX: 이 플래그가 true로 설정되면 Android 플러그인에서 지원 라이브러리 대신 적절한 AndroidX 라이브러리를 사용합니다. 지정하지 않으면 플래그는 기본적으로 false입니다.\nandroid.enableJetifier: 이 플래그가 true로 설정되면 Android 플러그인에서 자동으로 기존 타사 라이브러리를 이전하여 바이너리를 다시 작성해 AndroidX 종속 항목을 사용합니다. 지정하지 않으면 플래그는 기본적으로 false입니다.\n참고: androidx의 라이브러리는 Android Gradle 플러그인을 통해 Gradle 빌드 도구를 공식적으로 지원하며, 다른 빌드 구성과의 호환성을 테스트하거나 유지하지 않습니다.",
        images = listOf(
            AnswerImageData(url = ""),
            AnswerImageData(url = ""),
            AnswerImageData(url = ""),
            AnswerImageData(url = ""),
            AnswerImageData(url = ""),
            AnswerImageData(url = "")
        )
    )

    // The Box and AnswerContent are sibling children of the preview root. The Box only paints a
    // full-size background1 fill under the content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = background1)
    )
    // The title is passed directly because this preview skips the view model that loadAnswerTitle
    // would use.
    AnswerContent(testData, "AndroidX 개요")

}
