/*
 * Shows a chat answer screen built from an AnswerDataGroup supplied by AnswerViewModel. Answer2
 * gets the view model, observes its answer state and derives a title, then hands both to
 * AnswerContent inside BasePageTemplate. AnswerContent strips HTML from the speech and description
 * and shows them as plain text in two stacked ChatBoxes under the title. A preview renders
 * AnswerContent directly with sample data, so it needs no view model.
 */
package com.lge.support.fifth.application.feature.chatAnswer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.ChatBox
import com.lge.support.fifth.application.ui.component.ChatTitle
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import unnamed.hdp

@Composable
fun Answer2() {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse the same view model.
    val viewModel: AnswerViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED, and each new value recomposes this
    // function.
    val answerDataGroup by viewModel.answerDataGroup.collectAsStateWithLifecycle()
    // Keyed on answerDataGroup, so loadAnswerTitle runs again only when the collected group
    // changes, not on every recomposition.
    val title = remember(answerDataGroup) { viewModel.loadAnswerTitle() }

    BasePageTemplate {
        AnswerContent(answerDataGroup = answerDataGroup, title = title)
    }
}

/**
 * 답변 컨텐츠
 */
@Composable
private fun AnswerContent(
    answerDataGroup: AnswerDataGroup,
    title: String,
) {
    Column(
        modifier = Modifier.padding(start = 60.hdp, top = 48.hdp, end = 60.hdp, bottom = 48.hdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ChatTitle(title = title)
        Spacer(modifier = Modifier.size(24.hdp))

        // Legacy-mode parsing followed by toString keeps only the text: entities are decoded and
        // tags dropped, so any bold or link spans are lost.
        val decodedTitle = HtmlCompat.fromHtml(answerDataGroup.speech, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        ChatBox(
            contents = listOf {
                Text(text = decodedTitle, style = typoParagraph(36), textAlign = TextAlign.Left)
            },
            background = background2,
            198.hdp
        )
        Spacer(modifier = Modifier.size(48.hdp))

        // The description is decoded the same way but set in the larger 52 paragraph style, and
        // its box uses a translucent black background.
        val decodedDescription = HtmlCompat.fromHtml(answerDataGroup.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        ChatBox(
            contents = listOf {
                Text(
                    text = decodedDescription,
                    style = typoParagraph(52),
                    textAlign = TextAlign.Left
                )
            },
            background = pureBlack.copy(alpha = 0.15f)
        )
    }
}

@CLOiPreviews
@Composable
private fun PreviewAnswer() {
    // The description is repeated 12 times after trimIndent, with no separator between copies, to
    // preview long scrolling text.
    AnswerContent(
        answerDataGroup = AnswerDataGroup(
            inStr = "답변2",
            speech = "답변2 speech",
            description = """
        Compose는 기능적인 리액티브 사용자 인터페이스를 구축하기 위한 도구로 많이 사용됩니다. Compose에서 특정 아이템을 변경하지 않으려면 해당 아이템을 변경할 수 없는 형식으로 선언하거나, 변경이 불가능한 데이터 구조를 사용해야 합니다.

        일반적으로 Compose에서 상태를 관리하기 위해 가변 변수인 mutableStateOf()를 사용합니다. 이 메서드를 통해 상태를 변경하고 Compose는 해당 상태의 변경을 감지하여 화면을 업데이트합니다. 그러나, mutableStateOf()로 선언된 상태 변수는 변경 가능합니다.
        
        따라서 특정 아이템을 변경하지 않으려면 변경 불가능한 데이터 구조를 사용해야 합니다. 예를 들어, immutableListOf()를 사용하여 변경이 불가능한 리스트를 생성할 수 있습니다. 변경이 불가능한 데이터 구조를 사용하면 해당 아이템은 수정되지 않고 유지됩니다.
        
        다음은 Compose에서 변경 불가능한 리스트를 사용하는 예제입니다:
    """.trimIndent().repeat(12),
        ),
        title = "Compose에서 상태를 관리하기 위해 가변 변수"
    )
}
