/*
 * Builds the chatbot quick-question page: a heading with an illustration, a tabbed grid of preset
 * question buttons, and a bottom notice row whose icon depends on the UI language. Every button
 * goes through one callback created in the public ChatFAQ. That callback sends a
 * ChatbotRequestEvent carrying the two strings supplied by the pressed item to the main view
 * model. Each tab body reports its page key through onTabChange, which writes the remembered
 * tabInfo. A LaunchedEffect keyed on that value then forwards it to model.updatePageInfo. The
 * grids read their items from remembered lists built once per composition instance.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.JejuTab
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.gui_Text2
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel
import unnamed.getHdp

@Composable
fun ChatFAQ() {
    val model = LocalMainViewModel.current
    // Shared by every grid cell on the page. The two strings pass through unchanged as inStr and
    // rawStr of a single ChatbotRequestEvent, so the item content decides which value fills each
    // slot.
    val onClickButton: (String, String) -> Unit = { inStr, rawStr ->
        model.receiveEvent(
            Event.ChatbotRequestEvent(
                inStr = inStr,
                rawStr = rawStr
            )
        )
    }
    // Starts as "chat-faq" and is then overwritten by whichever tab body composes. mutableStateOf
    // compares values structurally, so writing the same key again does not invalidate anything. A
    // tab that reports its key on every composition therefore does not cause a recomposition loop.
    var tabInfo by remember { mutableStateOf("chat-faq") }

    // Runs on first composition and again only when tabInfo changes. For example, moving from the
    // FAQ tab to the facility tab changes "chat-faq" to "chat-fac" and calls updatePageInfo once
    // with the new key; an effect still running for the old key is cancelled first.
    LaunchedEffect(tabInfo) {
        model.updatePageInfo(tabInfo)
    }

    BasePageTemplate(
        backgroundColor = background1
    ) {
        ChatContent(
            onClickButton = onClickButton,
            onTabChange = { tabInfo = it }
        )
    }
}

@CLOiPreviews
@Composable
private fun ChatContent(
    onClickButton: (String, String) -> Unit = { _, _ -> },
    onTabChange: (String) -> Unit = {}
) {
    // Stacks the heading block, the tabs, a 124 gap and the notice row from top to bottom. Padding
    // is 60 at the start and end and 48 at the top, with none at the bottom.
    Column(
        modifier = Modifier
            .padding(start = getHdp(60), top = getHdp(48), end = getHdp(60))
            .background(background1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FAQLogo()
        Spacer(modifier = Modifier.size(getHdp(48)))
        ChatTab(onClickButton = onClickButton, onTabChange = onTabChange)
        Spacer(modifier = Modifier.size(getHdp(124)))
        Row(
            modifier = Modifier
                .height(getHdp(144))
                .fillMaxWidth()
                .background(pureWhite, RoundedCornerShape(45.dp))
                .border(getHdp(4), pureBlack, RoundedCornerShape(45.dp))
                .padding(horizontal = getHdp(90)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Picks the icon from the Compose locale's language code. Only "ko", "en" and "ja"
            // have their own drawables; any other code, including an unexpected one, falls through
            // to jeju_am_ch.
            val painter = when(Locale.current.language){
                "ko" -> painterResource(R.drawable.jeju_am_ko)
                "en" -> painterResource(R.drawable.jeju_am_en)
                "ja" -> painterResource(R.drawable.jeju_am_jp)
                else -> painterResource(R.drawable.jeju_am_ch)
            }
            Image(
                painter = painter,
                contentDescription = "QR",
                modifier = Modifier
                    .size(getHdp(72))
            )
            Spacer(modifier = Modifier.size(getHdp(16)))
            // Capped at three lines inside a row of fixed height 144, so a long translation is
            // clipped rather than growing the row.
            Text(
                text = stringResource(id = R.string.chat_x6),
                textAlign = TextAlign.Start,
                maxLines = 3,
                style = typoLabel(28).copy(
                    color = gui_Text2
                )
            )
        }
    }
}

@Composable
private fun ChatTab(
    onClickButton: (String, String) -> Unit = { _, _ -> },
    onTabChange: (String) -> Unit
) {
    // Each Pair holds a string resource id for the tab title and the composable body shown for
    // that tab. Facility is listed first and FAQ second.
    JejuTab(
        tabList = listOf(
            Pair(R.string.chat_faq_b1) {
                ChatFacility(onClickButton = onClickButton)
                // Runs inside composition, so it fires every time this tab body composes and keeps
                // tabInfo in line with the visible tab.
                onTabChange("chat-fac")
            },
            Pair(R.string.chat_faq_b2) {
                // The named onClickButton argument resolves to the private FAQ-grid overload. A
                // call with no arguments would resolve to the public page composable instead and
                // nest the whole page.
                ChatFAQ(onClickButton = onClickButton)
                onTabChange("chat-faq")

            }
        ),
    )
}

@Composable
private fun FAQLogo() {
    // Fixed 960 by 450 box. The text column sits at the top start, while the image column is
    // pushed down by 156 and aligned to the end, so the two share the box and can overlap.
    Box(
        modifier = Modifier
            .size(getHdp(960), getHdp(450)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.chat_faq_x1),
                style = typoHeading(64)
            )
            // The 470 width wraps the subtitle so it stays toward the start edge, away from the
            // end-aligned illustration.
            Text(
                text = stringResource(id = R.string.chat_faq_x2),
                modifier = Modifier
                    .padding(top = getHdp(24))
                    .width(getHdp(470)),
                style = typoParagraph(40)
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = getHdp(156)),
            horizontalAlignment = Alignment.End
        ) {
            Image(
                painter = painterResource(id = R.drawable.chat_faq_1),
                contentDescription = "",
                modifier = Modifier
                    .size(getHdp(485), getHdp(294))
            )
        }
    }
}

/**
 * Uses the same grid layout as ChatFacility and ChatCollection. Only the data list and the item
 * content builder differ.
 */
@Composable
private fun ChatFAQ(
    onClickButton: (String, String) -> Unit,
) {
    val context = LocalContext.current
    val data = faqList(context)
    val currentLang = Locale.current.language
    // FixedSize places as many 460-wide columns as fit, with 40 between them. For example, two
    // columns need 460 + 40 + 460 = 960 in the values passed to getHdp. The fixed 760 height makes
    // extra rows scroll inside the grid.
    LazyVerticalGrid(
        columns = GridCells.FixedSize(getHdp(460)),
        modifier = Modifier
            .fillMaxWidth()
            .height(getHdp(760)),
        verticalArrangement = Arrangement.spacedBy(getHdp(40)),
        horizontalArrangement = Arrangement.spacedBy(getHdp(40))
    ) {
        // The item content builder returns a lambda on the grid item scope. It is invoked with
        // this scope and the index, so each list entry becomes one cell: eight entries give eight
        // cells.
        items(data.size) { index ->
            ChatFaqItemContent(data, currentLang, onClickButton).invoke(this, index)
        }
    }
}

/**
 * Facility grid, fed by facList and ChatFacilityItemContent and laid out the same way as the FAQ
 * grid.
 */
@Composable
private fun ChatFacility(
    onClickButton: (String, String) -> Unit,
) {
    val context = LocalContext.current
    val data = facList(context)
    val currentLang = Locale.current.language
    LazyVerticalGrid(
        columns = GridCells.FixedSize(getHdp(460)),
        modifier = Modifier
            .fillMaxWidth()
            .height(getHdp(760)),
        verticalArrangement = Arrangement.spacedBy(getHdp(40)),
        horizontalArrangement = Arrangement.spacedBy(getHdp(40))
    ) {
        items(data.size) { index ->
            ChatFacilityItemContent(data, currentLang, onClickButton).invoke(this, index)
        }
    }
}

/**
 * Collection grid, fed by relicList and ChatCollectionItemContent, with the same 460 columns, 40
 * spacing and 760 height.
 */
@Composable
private fun ChatCollection(
    onClickButton: (String, String) -> Unit,
) {
    val context = LocalContext.current
    val data = relicList(context)
    val currentLang = Locale.current.language
    LazyVerticalGrid(
        columns = GridCells.FixedSize(getHdp(460)),
        modifier = Modifier
            .fillMaxWidth()
            .height(getHdp(760)),
        verticalArrangement = Arrangement.spacedBy(getHdp(40)),
        horizontalArrangement = Arrangement.spacedBy(getHdp(40))
    ) {
        items(data.size) { index ->
            ChatCollectionItemContent(data, currentLang, onClickButton).invoke(this, index)
        }
    }
}

/**
 * remember without keys builds this list on the caller's first composition and reuses it
 * afterwards. Labels are read from resources only once per composition instance. Each item pairs a
 * localized label with a fixed Korean query string that stays the same in every locale.
 */
@Composable
private fun faqList(
    context: Context
) = remember {
    listOf(
        ChatQueryItem(context.getString(R.string.chat_faq_b3), "전시실 내 사진/비디오 촬영이 가능한가요?"),
        ChatQueryItem(context.getString(R.string.chat_faq_b4), "전시실 관람 시 설명을 받을 수 있나요?"),
        ChatQueryItem(context.getString(R.string.chat_faq_b5), "교육프로그램 예약은 어떻게 하나요?"),
        ChatQueryItem(context.getString(R.string.chat_faq_b6), "테마관(영상관) 관람 시간은 어떻게 되나요?"),
        ChatQueryItem(context.getString(R.string.chat_faq_b7), "짐(캐리어) 보관이 가능한가요?"),
        ChatQueryItem(context.getString(R.string.chat_faq_b8), "유모차나 휠체어 대여가 가능한가요?"),
        ChatQueryItem(context.getString(R.string.chat_faq_b9), "화장실은 어디에 있나요?"),
        ChatQueryItem(context.getString(R.string.chat_faq_b10), "주차비가 있나요?"),
    )
}

/**
 * Same pattern for collection items: labels come from the chat_collection resources and the Korean
 * strings stay fixed, built once per composition instance.
 */
@Composable
private fun relicList(
    context: Context
) = remember {
    listOf(
        ChatQueryItem(context.getString(R.string.chat_collection_b4), "갈색곰 뼈"),
        ChatQueryItem(context.getString(R.string.chat_collection_b5), "대동여지도 속 제주도"),
        ChatQueryItem(context.getString(R.string.chat_collection_b6), "갈돌과 갈판"),
        ChatQueryItem(context.getString(R.string.chat_collection_b7), "덧무늬 토기"),
        ChatQueryItem(context.getString(R.string.chat_collection_b8), "삼양동식토기"),
        ChatQueryItem(context.getString(R.string.chat_collection_b9), "용담동 독널"),
        ChatQueryItem(context.getString(R.string.chat_collection_b10), "곽지리식토기"),
        ChatQueryItem(context.getString(R.string.chat_collection_b11), "항파두리성 갑옷"),
    )
}

/**
 * Same pattern for facility items: eight entries whose labels come from the chat_facility
 * resources and are remembered without keys.
 */
@Composable
private fun facList(
    context: Context
) = remember {
    listOf(
        ChatQueryItem(context.getString(R.string.chat_facility_b3), "화장실"),
        ChatQueryItem(context.getString(R.string.chat_facility_b4), "푸드코트"),
        ChatQueryItem(context.getString(R.string.chat_facility_b5), "카페"),
        ChatQueryItem(context.getString(R.string.chat_facility_b6), "기념품샵"),
        ChatQueryItem(context.getString(R.string.chat_facility_b7), "상설체험장"),
        ChatQueryItem(context.getString(R.string.chat_facility_b8), "수유실"),
        ChatQueryItem(context.getString(R.string.chat_facility_b9), "버스정류장"),
        ChatQueryItem(context.getString(R.string.chat_facility_b10), "주차장"),
    )
}
