/*
 * Renders a chatbot answer page. The public Answer2 reads the shared store's state through the
 * view model in LocalMainViewModel and picks a title by the current locale language. It then
 * passes the chatbot result and that title to a private layout inside the common page template.
 * The layout stacks the title, a fixed-height box with the spoken reply, and a second box with the
 * longer description. In that second box it prefers the annotated description and falls back to
 * the plain one when that is null. Because the store's flow is collected as Compose state, each
 * new emission recomposes the page with the latest result, and a preview feeds the layout a
 * hand-built result without any view model.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.domain.model.ChatbotResult
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.ChatBox
import com.lge.support.fifth.application.ui.component.ChatTitle
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel

import unnamed.hdp

/**
 * Entry composable for this answer screen; it takes no parameters, so everything it shows comes
 * from the view model found through LocalMainViewModel in the surrounding composition.
 */
@Composable
fun Answer2() {
    val mainViewModel = LocalMainViewModel.current
    // collectAsStateWithLifecycle starts from the flow's current value and then follows new
    // emissions only while the lifecycle is at least STARTED, its default. The reads of
    // state.value below are what tie this composable to recomposition when the store changes.
    val state = mainViewModel.store.stateFlow.collectAsStateWithLifecycle()

    // Korean shows the recognized input, other languages the raw chatbot string
    val title = if (Locale.current.language == "ko") {
        // Only the language part of the locale is compared: ko-KR and ko both give "ko" and take
        // this branch, while en-US gives "en" and falls to the else branch whatever the region.
        state.value.chatbotData.inStr
    } else {
        // For non-Korean languages the title is chatbotRawStr rather than a field of chatbotData,
        // so it can differ from chatbotData.inStr even when both refer to the same result.
        state.value.chatbotRawStr
    }

    // BasePageTemplate frames the page; the layout below is passed to it as its trailing content
    // lambda.
    BasePageTemplate {
        // Only the result and the already chosen title reach the layout, which keeps AnswerContent
        // free of the view model so the preview can call it directly.
        AnswerContent(chatbotData = state.value.chatbotData, title = title)
    }
}

/**
 * Stateless layout. It only reads chatbotData, and the locale decision has already been folded
 * into title by the caller.
 */
@Composable
private fun AnswerContent(chatbotData: ChatbotResult, title: String) {
    // The padding is symmetric: 60 hdp on both sides and 48 hdp on top and bottom.
    Column(
        modifier = Modifier.padding(
            start = 60.hdp,
            top = 48.hdp,
            end = 60.hdp,
            bottom = 48.hdp
        )
    ) {
        // Shows whichever string the caller selected: inStr for Korean, the raw chatbot string
        // otherwise.
        ChatTitle(title = title)
        // A 24 hdp gap separates the title from the first box, half the 48 hdp gap used before the
        // second box.
        Spacer(Modifier.size(24.hdp))
        // The first box gets an explicit background2 colour and a fixed 296 hdp height. How speech
        // text taller than that is handled is left to ChatBox.
        ChatBox(
            contents = listOf(
                {
                    // contents is a list of composable lambdas; this box supplies a single one,
                    // rendering speechStr at font size 36, larger than the 32 used for the
                    // description.
                    Text(
                        text = chatbotData.speechStr,
                        textAlign = TextAlign.Left,
                        style = typoParagraph(
                            fontSize = 36
                        )
                    )
                }
            ),
            background = background2,
            height = 296.hdp
        )
        // This 48 hdp spacer matches the outer vertical padding, so the gap between the boxes
        // equals the page's top and bottom margins.
        Spacer(Modifier.size(48.hdp))
        // Only contents is passed here, so this box's background and height come from ChatBox's
        // defaults rather than the fixed 296 hdp of the first box.
        ChatBox(
            contents = listOf(
                {
                    (chatbotData.annotatedDescription)?.let {
                        // When annotatedDescription is non-null it is shown and the plain
                        // description is ignored; both branches use the same left-aligned size-32
                        // paragraph style, so only the text content differs.
                        Text(
                            text = it,
                            textAlign = TextAlign.Left,
                            style = typoParagraph(
                                fontSize = 32
                            )
                        )
                    } ?: kotlin.run {
                        // The elvis fallback runs only when annotatedDescription is null. Text
                        // returns Unit, which is never null, so the let branch can never also
                        // trigger this one and exactly one Text is emitted.
                        Text(
                            text = chatbotData.description,
                            textAlign = TextAlign.Left,
                            style = typoParagraph(
                                fontSize = 32
                            )
                        )
                    }
                }
            )
        )
    }
}

/**
 * Design-time preview of the layout alone; it bypasses Answer2, so neither the store nor the
 * locale-based title choice is exercised.
 */
@CLOiPreviews
@Composable
private fun PreviewAnswer() {
    // Calls the private layout directly with a hand-made result and a literal title, so no view
    // model needs to be provided for the preview to render.
    AnswerContent(
        chatbotData = ChatbotResult().apply {
            // inStr is set but AnswerContent never reads it; the title comes from the separate
            // title argument, so this value does not appear in the preview.
            inStr = "답변2"
            // This string lands in the fixed 296 hdp first box at font size 36.
            speechStr = "답변2 speech"
            // A long multi-paragraph text built by concatenating repeated blocks joined by blank
            // lines. It is shown only if annotatedDescription is null on a default ChatbotResult,
            // since this preview never assigns that field.
            description =
                "Compose는 기능적인 리액티브 사용자 인터페이스를 구축하기 위한 도구로 많이 사용됩니다. Compose에서 특정 아이템을 변경하지 않으려면 해당 아이템을 변경할 수 없는 형식으로 선언하거나, 변경이 불가능한 데이터 구조를 사용해야 합니다.\n" +
                    "\n" +
                    "일반적으로 Compose에서 상태를 관리하기 위해 가변 변수인 mutableStateOf()를 사용합니다. 이 메서드를 통해 상태를 변경하고 Compose는 해당 상태의 변경을 감지하여 화면을 업데이트합니다. 그러나, mutableStateOf()로 선언된 상태 변수는 변경 가능합니다.\n" +
                    "\n" +
                    "따라서 특정 아이템을 변경하지 않으려면 변경 불가능한 데이터 구조를 사용해야 합니다. 예를 들어, immutableListOf()를 사용하여 변경이 불가능한 리스트를 생성할 수 있습니다. 변경이 불가능한 데이터 구조를 사용하면 해당 아이템은 수정되지 않고 유지됩니다.\n" +
                    "\n" +
                    "다음은 Compose에서 변경 불가능한 리스트를 사용하는 예제입니다:Compose는 기능적인 리액티브 사용자 인터페이스를 구축하기 위한 도구로 많이 사용됩니다. Compose에서 특정 아이템을 변경하지 않으려면 해당 아이템을 변경할 수 없는 형식으로 선언하거나, 변경이 불가능한 데이터 구조를 사용해야 합니다.\n" +
                    "\n" +
                    "일반적으로 Compose에서 상태를 관리하기 위해 가변 변수인 mutableStateOf()를 사용합니다. 이 메서드를 통해 상태를 변경하고 Compose는 해당 상태의 변경을 감지하여 화면을 업데이트합니다. 그러나, mutableStateOf()로 선언된 상태 변수는 변경 가능합니다.\n" +
                    "\n" +
                    "따라서 특정 아이템을 변경하지 않으려면 변경 불가능한 데이터 구조를 사용해야 합니다. 예를 들어, immutableListOf()를 사용하여 변경이 불가능한 리스트를 생성할 수 있습니다. 변경이 불가능한 데이터 구조를 사용하면 해당 아이템은 수정되지 않고 유지됩니다.\n" +
                    "\n" +
                    "다음은 Compose에서 변경 불가능한 리스트를 사용하는 예제입니다:Compose는 기능적인 리액티브 사용자 인터페이스를 구축하기 위한 도구로 많이 사용됩니다. Compose에서 특정 아이템을 변경하지 않으려면 해당 아이템을 변경할 수 없는 형식으로 선언하거나, 변경이 불가능한 데이터 구조를 사용해야 합니다.\n" +
                    "\n" +
                    "일반적으로 Compose에서 상태를 관리하기 위해 가변 변수인 mutableStateOf()를 사용합니다. 이 메서드를 통해 상태를 변경하고 Compose는 해당 상태의 변경을 감지하여 화면을 업데이트합니다. 그러나, mutableStateOf()로 선언된 상태 변수는 변경 가능합니다.\n" +
                    "\n" +
                    "따라서 특정 아이템을 변경하지 않으려면 변경 불가능한 데이터 구조를 사용해야 합니다. 예를 들어, immutableListOf()를 사용하여 변경이 불가능한 리스트를 생성할 수 있습니다. 변경이 불가능한 데이터 구조를 사용하면 해당 아이템은 수정되지 않고 유지됩니다.\n" +
                    "\n" +
                    "다음은 Compose에서 변경 불가능한 리스트를 사용하는 예제입니다:Compose는 기능적인 리액티브 사용자 인터페이스를 구축하기 위한 도구로 많이 사용됩니다. Compose에서 특정 아이템을 변경하지 않으려면 해당 아이템을 변경할 수 없는 형식으로 선언하거나, 변경이 불가능한 데이터 구조를 사용해야 합니다.\n" +
                    "\n" +
                    "일반적으로 Compose에서 상태를 관리하기 위해 가변 변수인 mutableStateOf()를 사용합니다. 이 메서드를 통해 상태를 변경하고 Compose는 해당 상태의 변경을 감지하여 화면을 업데이트합니다. 그러나, mutableStateOf()로 선언된 상태 변수는 변경 가능합니다.\n" +
                    "\n" +
                    "따라서 특정 아이템을 변경하지 않으려면 변경 불가능한 데이터 구조를 사용해야 합니다. 예를 들어, immutableListOf()를 사용하여 변경이 불가능한 리스트를 생성할 수 있습니다. 변경이 불가능한 데이터 구조를 사용하면 해당 아이템은 수정되지 않고 유지됩니다.\n" +
                    "\n" +
                    "다음은 Compose에서 변경 불가능한 리스트를 사용하는 예제입니다:Compose는 기능적인 리액티브 사용자 인터페이스를 구축하기 위한 도구로 많이 사용됩니다. Compose에서 특정 아이템을 변경하지 않으려면 해당 아이템을 변경할 수 없는 형식으로 선언하거나, 변경이 불가능한 데이터 구조를 사용해야 합니다.\n" +
                    "\n" +
                    "일반적으로 Compose에서 상태를 관리하기 위해 가변 변수인 mutableStateOf()를 사용합니다. 이 메서드를 통해 상태를 변경하고 Compose는 해당 상태의 변경을 감지하여 화면을 업데이트합니다. 그러나, mutableStateOf()로 선언된 상태 변수는 변경 가능합니다.\n" +
                    "\n" +
                    "따라서 특정 아이템을 변경하지 않으려면 변경 불가능한 데이터 구조를 사용해야 합니다. 예를 들어, immutableListOf()를 사용하여 변경이 불가능한 리스트를 생성할 수 있습니다. 변경이 불가능한 데이터 구조를 사용하면 해당 아이템은 수정되지 않고 유지됩니다.\n" +
                    "\n" +
                    "다음은 Compose에서 변경 불가능한 리스트를 사용하는 예제입니다:Compose는 기능적인 리액티브 사용자 인터페이스를 구축하기 위한 도구로 많이 사용됩니다. Compose에서 특정 아이템을 변경하지 않으려면 해당 아이템을 변경할 수 없는 형식으로 선언하거나, 변경이 불가능한 데이터 구조를 사용해야 합니다.\n" +
                    "\n" +
                    "일반적으로 Compose에서 상태를 관리하기 위해 가변 변수인 mutableStateOf()를 사용합니다. 이 메서드를 통해 상태를 변경하고 Compose는 해당 상태의 변경을 감지하여 화면을 업데이트합니다. 그러나, mutableStateOf()로 선언된 상태 변수는 변경 가능합니다.\n" +
                    "\n" +
                    "따라서 특정 아이템을 변경하지 않으려면 변경 불가능한 데이터 구조를 사용해야 합니다. 예를 들어, immutableListOf()를 사용하여 변경이 불가능한 리스트를 생성할 수 있습니다. 변경이 불가능한 데이터 구조를 사용하면 해당 아이템은 수정되지 않고 유지됩니다.\n" +
                    "\n" +
                    "다음은 Compose에서 변경 불가능한 리스트를 사용하는 예제입니다:Compose는 기능적인 리액티브 사용자 인터페이스를 구축하기 위한 도구로 많이 사용됩니다. Compose에서 특정 아이템을 변경하지 않으려면 해당 아이템을 변경할 수 없는 형식으로 선언하거나, 변경이 불가능한 데이터 구조를 사용해야 합니다.\n" +
                    "\n" +
                    "일반적으로 Compose에서 상태를 관리하기 위해 가변 변수인 mutableStateOf()를 사용합니다. 이 메서드를 통해 상태를 변경하고 Compose는 해당 상태의 변경을 감지하여 화면을 업데이트합니다. 그러나, mutableStateOf()로 선언된 상태 변수는 변경 가능합니다.\n" +
                    "\n" +
                    "따라서 특정 아이템을 변경하지 않으려면 변경 불가능한 데이터 구조를 사용해야 합니다. 예를 들어, immutableListOf()를 사용하여 변경이 불가능한 리스트를 생성할 수 있습니다. 변경이 불가능한 데이터 구조를 사용하면 해당 아이템은 수정되지 않고 유지됩니다.\n" +
                    "\n" +
                    "다음은 Compose에서 변경 불가능한 리스트를 사용하는 예제입니다:Compose는 기능적인 리액티브 사용자 인터페이스를 구축하기 위한 도구로 많이 사용됩니다. Compose에서 특정 아이템을 변경하지 않으려면 해당 아이템을 변경할 수 없는 형식으로 선언하거나, 변경이 불가능한 데이터 구조를 사용해야 합니다.\n" +
                    "\n" +
                    "일반적으로 Compose에서 상태를 관리하기 위해 가변 변수인 mutableStateOf()를 사용합니다. 이 메서드를 통해 상태를 변경하고 Compose는 해당 상태의 변경을 감지하여 화면을 업데이트합니다. 그러나, mutableStateOf()로 선언된 상태 변수는 변경 가능합니다.\n" +
                    "\n" +
                    "따라서 특정 아이템을 변경하지 않으려면 변경 불가능한 데이터 구조를 사용해야 합니다. 예를 들어, immutableListOf()를 사용하여 변경이 불가능한 리스트를 생성할 수 있습니다. 변경이 불가능한 데이터 구조를 사용하면 해당 아이템은 수정되지 않고 유지됩니다.\n" +
                    "\n" +
                    "다음은 Compose에서 변경 불가능한 리스트를 사용하는 예제입니다:Compose는 기능적인 리액티브 사용자 인터페이스를 구축하기 위한 도구로 많이 사용됩니다. Compose에서 특정 아이템을 변경하지 않으려면 해당 아이템을 변경할 수 없는 형식으로 선언하거나, 변경이 불가능한 데이터 구조를 사용해야 합니다.\n" +
                    "\n" +
                    "일반적으로 Compose에서 상태를 관리하기 위해 가변 변수인 mutableStateOf()를 사용합니다. 이 메서드를 통해 상태를 변경하고 Compose는 해당 상태의 변경을 감지하여 화면을 업데이트합니다. 그러나, mutableStateOf()로 선언된 상태 변수는 변경 가능합니다.\n" +
                    "\n" +
                    "따라서 특정 아이템을 변경하지 않으려면 변경 불가능한 데이터 구조를 사용해야 합니다. 예를 들어, immutableListOf()를 사용하여 변경이 불가능한 리스트를 생성할 수 있습니다. 변경이 불가능한 데이터 구조를 사용하면 해당 아이템은 수정되지 않고 유지됩니다.\n" +
                    "\n" +
                    "다음은 Compose에서 변경 불가능한 리스트를 사용하는 예제입니다:Compose는 기능적인 리액티브 사용자 인터페이스를 구축하기 위한 도구로 많이 사용됩니다. Compose에서 특정 아이템을 변경하지 않으려면 해당 아이템을 변경할 수 없는 형식으로 선언하거나, 변경이 불가능한 데이터 구조를 사용해야 합니다.\n" +
                    "\n" +
                    "일반적으로 Compose에서 상태를 관리하기 위해 가변 변수인 mutableStateOf()를 사용합니다. 이 메서드를 통해 상태를 변경하고 Compose는 해당 상태의 변경을 감지하여 화면을 업데이트합니다. 그러나, mutableStateOf()로 선언된 상태 변수는 변경 가능합니다.\n" +
                    "\n" +
                    "따라서 특정 아이템을 변경하지 않으려면 변경 불가능한 데이터 구조를 사용해야 합니다. 예를 들어, immutableListOf()를 사용하여 변경이 불가능한 리스트를 생성할 수 있습니다. 변경이 불가능한 데이터 구조를 사용하면 해당 아이템은 수정되지 않고 유지됩니다.\n" +
                    "\n" +
                    "다음은 Compose에서 변경 불가능한 리스트를 사용하는 예제입니다:Compose는 기능적인 리액티브 사용자 인터페이스를 구축하기 위한 도구로 많이 사용됩니다. Compose에서 특정 아이템을 변경하지 않으려면 해당 아이템을 변경할 수 없는 형식으로 선언하거나, 변경이 불가능한 데이터 구조를 사용해야 합니다.\n" +
                    "\n" +
                    "일반적으로 Compose에서 상태를 관리하기 위해 가변 변수인 mutableStateOf()를 사용합니다. 이 메서드를 통해 상태를 변경하고 Compose는 해당 상태의 변경을 감지하여 화면을 업데이트합니다. 그러나, mutableStateOf()로 선언된 상태 변수는 변경 가능합니다.\n" +
                    "\n" +
                    "따라서 특정 아이템을 변경하지 않으려면 변경 불가능한 데이터 구조를 사용해야 합니다. 예를 들어, immutableListOf()를 사용하여 변경이 불가능한 리스트를 생성할 수 있습니다. 변경이 불가능한 데이터 구조를 사용하면 해당 아이템은 수정되지 않고 유지됩니다.\n" +
                    "\n" +
                    "다음은 Compose에서 변경 불가능한 리스트를 사용하는 예제입니다:Compose는 기능적인 리액티브 사용자 인터페이스를 구축하기 위한 도구로 많이 사용됩니다. Compose에서 특정 아이템을 변경하지 않으려면 해당 아이템을 변경할 수 없는 형식으로 선언하거나, 변경이 불가능한 데이터 구조를 사용해야 합니다.\n" +
                    "\n" +
                    "일반적으로 Compose에서 상태를 관리하기 위해 가변 변수인 mutableStateOf()를 사용합니다. 이 메서드를 통해 상태를 변경하고 Compose는 해당 상태의 변경을 감지하여 화면을 업데이트합니다. 그러나, mutableStateOf()로 선언된 상태 변수는 변경 가능합니다.\n" +
                    "\n" +
                    "따라서 특정 아이템을 변경하지 않으려면 변경 불가능한 데이터 구조를 사용해야 합니다. 예를 들어, immutableListOf()를 사용하여 변경이 불가능한 리스트를 생성할 수 있습니다. 변경이 불가능한 데이터 구조를 사용하면 해당 아이템은 수정되지 않고 유지됩니다.\n" +
                    "\n" +
                    "다음은 Compose에서 변경 불가능한 리스트를 사용하는 예제입니다:Compose는 기능적인 리액티브 사용자 인터페이스를 구축하기 위한 도구로 많이 사용됩니다. Compose에서 특정 아이템을 변경하지 않으려면 해당 아이템을 변경할 수 없는 형식으로 선언하거나, 변경이 불가능한 데이터 구조를 사용해야 합니다.\n" +
                    "\n" +
                    "일반적으로 Compose에서 상태를 관리하기 위해 가변 변수인 mutableStateOf()를 사용합니다. 이 메서드를 통해 상태를 변경하고 Compose는 해당 상태의 변경을 감지하여 화면을 업데이트합니다. 그러나, mutableStateOf()로 선언된 상태 변수는 변경 가능합니다.\n" +
                    "\n" +
                    "따라서 특정 아이템을 변경하지 않으려면 변경 불가능한 데이터 구조를 사용해야 합니다. 예를 들어, immutableListOf()를 사용하여 변경이 불가능한 리스트를 생성할 수 있습니다. 변경이 불가능한 데이터 구조를 사용하면 해당 아이템은 수정되지 않고 유지됩니다.\n" +
                    "\n" +
                    "다음은 Compose에서 변경 불가능한 리스트를 사용하는 예제입니다:"
        },
        title = "Compose에서 상태를 관리하기 위해 가변 변수"
    )
}
