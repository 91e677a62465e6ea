/*
 * Provides a single-line text that shrinks its font until it fits a fixed width, a pill-shaped tab
 * bar that shows the selected tab's content below it, and a fixed-size centered heading.
 * TextFixedWidth keeps its current style and a draw flag in remembered state. Each layout pass
 * that overflows triggers a recomposition with a smaller font, and nothing is drawn until a layout
 * fits. JejuTab owns the selected index, and a button click writes it. That recomposes both the
 * button colors and the content box.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.util.CLOiPreviews

import unnamed.hdp

@Composable
fun TextFixedWidth(
    width: Dp,
    text: String,
    style: TextStyle
) {
    // The style is remembered once from the first call and then replaced by smaller copies, so a
    // 32sp font becomes 28.8sp and then 25.92sp on successive overflowing layouts.
    var textStyle by remember { mutableStateOf(style) }
    // This flag stays false until some layout fits, which hides the intermediate oversized frames;
    // once true it is never reset.
    var readyToDraw by remember { mutableStateOf(false) }

    // 핵심 로직: Modifier.width(width)로 크기를 고정합니다.
    // 내용이 이 너비(width)를 넘어가면 overflow = TextOverflow.Ellipsis가 동작합니다.
    Text(
        text = text,
        modifier = Modifier
            .width(width) // 여기서 너비를 고정
            .drawWithContent {
                // Layout still runs on every pass so onTextLayout can measure the text; only the
                // drawing step is skipped.
                if (readyToDraw) drawContent()
            },

        // 말줄임표(...) 설정
        // 텍스트가 지정된 width를 초과하면 뒤를 자릅니다.
        overflow = TextOverflow.Ellipsis,

        // 한 줄로만 표시
        softWrap = false,

        onTextLayout = { textLayoutResult ->
            // 글자가 너비를 초과하면(hasVisualOverflow == true)
            // 글자 크기를 10%씩 줄여 다시 배치하고, 맞으면 그때 그립니다.
            if (textLayoutResult.hasVisualOverflow) {
                // Writing this state causes another layout with the new size, repeating until
                // hasVisualOverflow is false.
                textStyle = textStyle.copy(
                    fontSize = textStyle.fontSize * 0.9
                )
            } else {
                readyToDraw = true
            }
        },
        style = textStyle
    )
}

@CLOiPreviews
@Composable
fun JejuTab(totalWidth: Int? = null,
            totalHeight: Int = 96,
            innerPadding: Int = 8,
            tabContentSpaceSize: Int = 48,
            fontSize: Int = 32,
            tabList: List<Pair<Int, @Composable () -> Unit>> = listOf(
                Pair(R.string.chat_faq_b1, {Text("[V Banner1]", style=typoHeading(fontSize).copy(color=textWhite))}),
                Pair(R.string.chat_faq_b2, {Text("[V Banner2]", style=typoHeading(fontSize).copy(color=textWhite))}),
                Pair(R.string.chat_faq_b3, {Text("[V Banner3]", style=typoHeading(fontSize).copy(color=textWhite))})
            )
           ) {
    // This index into tabList starts at the first tab and is held by plain remember, so it is not
    // saved across configuration changes.
    var selectedTabIndex by remember { mutableIntStateOf(0) }

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The row takes either the given fixed width or its parent's full width, with a circular
        // background and inner padding around the buttons.
        Row(
            modifier = (if (totalWidth != null) Modifier.width(totalWidth.hdp) else Modifier.fillMaxWidth())
                .background(background2, CircleShape)
                .padding(innerPadding.hdp),
            horizontalArrangement = Arrangement.spacedBy(4.hdp),
            verticalAlignment = Alignment.Top
        ) {
            tabList.forEachIndexed {index, tab ->
                val selected = index == selectedTabIndex
                // Button height excludes the row's top and bottom padding, so with the defaults it
                // is 96 - 8*2 = 80. weight(1f) splits the row's remaining width equally among the
                // tabs.
                Button(
                    onClick = { selectedTabIndex = index },
                    modifier = Modifier
                        .height((totalHeight-innerPadding*2).hdp)
                        .weight(1f),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (selected) primary else background2
                    ),
                    contentPadding = PaddingValues(0.hdp)
                ) {
                    Text(stringResource( tab.first ),
                        style = typoHeading(fontSize).copy(color = textWhite),
                        modifier = Modifier.wrapContentSize()
                    )
                }
            }
        }

        Spacer(Modifier.height(tabContentSpaceSize.hdp))
        Box(modifier = Modifier.wrapContentSize()) {
            // Only the selected tab's content lambda is invoked, so switching tabs replaces the
            // content rather than hiding the other tabs.
            tabList[selectedTabIndex].second()
        }
    }
}

@Composable
fun TestComposable(text: String) {
    // Lays out a fixed 960 by 500 area with the text centered both vertically and horizontally.
    Column (
        modifier = Modifier.size(960.hdp, 500.hdp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text, style=typoHeading(64).copy(color=textWhite))
    }
}
