/*
 * Shows the detail page for one tour entry taken from the chatbot data in the main view model's
 * store: a title, a cropped image, an address row with a location button, and a scrollable
 * introduction. InfoJejuDetail owns the state. It copies the first custom tour into local state
 * when chatbotData changes and passes it to the stateless InfoJejuDetailContent. Tapping the
 * location button sets a flag, and that flag makes InfoJejuDetail show a LocationPopup fragment
 * dialog. Touches inside the dialog update latestTouchedTime, which is passed to BasePageTemplate.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import android.os.SystemClock
import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.core_chatbot.model.dto.CustomTour
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin
import my.nanihadesuka.compose.ColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSelectionActionable
import timber.log.Timber
import unnamed.hdp

@Composable
fun InfoJejuDetail() {
    val mainViewModel = LocalMainViewModel.current
    val storeState = mainViewModel.store.stateFlow.collectAsStateWithLifecycle()
    // Starts as a CustomTour whose ten fields are all empty strings, so the page can compose
    // before any tour arrives; until then the text fields render empty.
    var content by remember {
        mutableStateOf(
            CustomTour(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            )
        )
    }
    val chatbotData = storeState.value.chatbotData
    // The effect is keyed on chatbotData, so it runs again only when that value changes. If the
    // customTour list is empty, content keeps its previous value, either the last tour shown or
    // the empty initial one.
    LaunchedEffect(chatbotData){
        storeState.value.chatbotData.customTour.firstOrNull()?.let { customTour ->
            content = customTour
        }
    }

    var isShowDialog by remember {
        mutableStateOf(false)
    }

    // Holds SystemClock.elapsedRealtime() in milliseconds converted to Int, starting at 0. Here
    // only the popup's onTouched callback updates it, and BasePageTemplate receives it.
    var latestTouchedTime by remember { mutableIntStateOf(0) }
    BasePageTemplate(
        backgroundColor = background1,
        latestTouchedTime = latestTouchedTime,
    ) {
        InfoJejuDetailContent(
            content = content,
            onLocationPopupClicked = {
                isShowDialog = true
            }
        )
    }

    if (isShowDialog) {
        // The safe cast makes fragmentManager null when the context is not a FragmentActivity; in
        // that case the let block is skipped and no dialog is shown.
        val fragmentManager = (LocalContext.current as? FragmentActivity)?.supportFragmentManager
        fragmentManager?.let {
            Timber.d("fragmentManager is not null")
            // Shows the dialog once per fragment manager while isShowDialog stays true. When
            // onDismiss clears the flag, this branch leaves composition and onDispose
            // dismisses the dialog. The dialog is also dismissed if the page itself leaves
            // composition while it is open.
            DisposableEffect(fragmentManager) {
                // The popup is built from content as it is when the effect starts. Because the
                // effect is keyed only on fragmentManager, a later change to content does not
                // rebuild a dialog that is already open.
                val dialog = LocationPopup(
                    title = content.title,
                    mapX = content.mapx,
                    mapY = content.mapy,
                    onDismiss = { isShowDialog = false },
                    onTouched = { latestTouchedTime = SystemClock.elapsedRealtime().toInt() }
                )
                // The dialog is shown with a null tag, so no tag is available to look it up in the
                // fragment manager later.
                dialog.show(fragmentManager, null)
                onDispose {
                    // The page also leaves composition when the activity is destroyed, after
                    // its state is saved.
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}

/**
 * Takes everything through its parameters and reads no view model, which lets the preview render
 * it with sample data.
 */
@Composable
private fun InfoJejuDetailContent(
    content: CustomTour,
    onLocationPopupClicked: () -> Unit,
) {
    // One scroll state is shared by the scrollbar and the intro text's verticalScroll, so the
    // thumb follows the text's scroll position.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 60.hdp, top = 48.hdp, end = 60.hdp, bottom = 76.hdp),
        verticalArrangement = Arrangement.spacedBy(48.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        // Titles longer than two lines are cut off with an ellipsis.
        Text(
            text = content.title,
            style = typoHeading(48),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // The same empty-image drawable is used while loading, on failure and in previews. The
        // image is fixed at 960 by 480 hdp, cropped to fill that size and clipped to rounded
        // corners.
        GlideImage(
            imageModel = { content.imageUrl },
            imageOptions = ImageOptions(
                contentScale = ContentScale.Crop,
            ),
            component = rememberImageComponent {
                +PlaceholderPlugin.Loading(painterResource(id = R.drawable.info_jeju_empty_large))
                +PlaceholderPlugin.Failure(painterResource(id = R.drawable.info_jeju_empty_large))
            },
            previewPlaceholder = R.drawable.info_jeju_empty_large,
            modifier = Modifier
                .size(960.hdp, 480.hdp)
                .clip(RoundedCornerShape(24.hdp))
        )

        // The address row and the intro column share this modifier, so both get full width and the
        // same rounded background2 fill. Each caller adds its padding after the background, which
        // puts the padding inside the filled area.
        val borderModifier = Modifier
            .fillMaxWidth()
            .background(background2, RoundedCornerShape(24.hdp))
        Row(
            modifier = borderModifier
                .padding(48.hdp),
            horizontalArrangement = Arrangement.spacedBy(180.hdp),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the address column the width left over after the button and the 180
            // hdp gap, so a long address wraps instead of pushing the button out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(24.hdp),
            ) {
                Text(
                    text = stringResource(id = R.string.info_jeju_detail_x1),
                    style = typoLabel(32),
                    color = text2
                )
                Text(
                    text = content.address,
                    style = typoHeading(32)
                )
            }

            // The click only calls the callback passed in; InfoJejuDetail decides whether to show
            // the dialog.
            Surface(
                onClick = {
                    onLocationPopupClicked()
                },
                shape = RoundedCornerShape(60.hdp),
                color = primary
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 32.hdp, top = 12.hdp, end = 36.hdp, bottom = 12.hdp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.info_jeju_detail_location_check),
                        style = typoLabel(21)
                    )
                    Spacer(modifier = Modifier.width(13.hdp))
                    Icon(
                        painter = painterResource(id = R.drawable.arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(32.hdp)
                    )
                }
            }
        }

        // weight(1f) gives this panel all the vertical space left after the title, image and
        // address row. The end and bottom padding here are small (10 and 0) because the text adds
        // its own padding inside the scrolled area.
        Column(
            modifier = borderModifier
                .weight(1f)
                .padding(start = 48.hdp, top = 48.hdp, end = 10.hdp, bottom = 0.hdp)
            ,
            verticalArrangement = Arrangement.spacedBy(24.hdp)
        ) {
            Text(
                text = stringResource(id = R.string.info_jeju_detail_x2),
                style = typoLabel(32),
                color = text2
            )

            ColumnScrollbar(
                state = scrollState,
                thickness = 8.dp,
                thumbColor = pureBlack.copy(alpha = 0.6f),
                thumbSelectedColor = pureBlack.copy(alpha = 0.6f),
                // The scrollbar is only active when the text overflows
                enabled = scrollState.canScrollForward || scrollState.canScrollBackward,
                selectionActionable = ScrollbarSelectionActionable.WhenVisible,
            ) {
                // Newlines become <br> before parsing because HTML parsing collapses raw newlines
                // into spaces. toString keeps the plain text with entities decoded and drops any
                // styling spans. For example, "a\nb&amp;c" becomes "a<br>b&amp;c" and then
                // "a\nb&c".
                Text(
                    text = Html.fromHtml(
                        content.tourIntro.replace("\n", "<br>"),
                        Html.FROM_HTML_MODE_LEGACY,
                    ).toString(),
                    style = typoParagraph(32),
                    modifier = Modifier
                        .verticalScroll(scrollState, flingBehavior = ScrollableDefaults.flingBehavior())
                        .padding(end = 38.hdp, bottom = 48.hdp)
                )
            }
        }
    }
}

/**
 * The content is wrapped in a Box with background1 to match the page colour without needing
 * BasePageTemplate or the view model. The sample tour fills its fields by position, and its intro
 * contains a newline so the <br> conversion shows up.
 */
@Preview
@Composable
private fun InfoJejuDetailPreview() {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(background1)
    ) {
        InfoJejuDetailContent(
            content = CustomTour(
                "제주특별자치도 서귀포시 남원읍 신례동로 256",
                "",
                "https://picsum.photos/id/237/200/300",
                "",
                "휴애리자연생활공원",
                "",
                "",
                "",
                "휴애리는 서귀포시 남원읍 신례리 한라산 자락에 있는 자연생활 체험 공원입니다.휴애리대표축제로는2월~3월제주에서봄을가장먼저 알리는 매화축제를 시작으로 4월 ~ 7월까지 공원 곳곳에서 수국과 산수국을 함께볼수있는수국축제9월~11월까지가을제주를찾는사람들에게 핑크핑크한 제주를 선물하는 핑크뮬리축제 11월 ~ 1월 까지 겨울 제주를 대표하는 동백축제가 열리는 등 다양한 볼거리를 제공해 제주 여행시 꼭 방문해야하는 핫플레이스 관광지로 자리매김해 가고 있습니다.\n" +
                        "공원 안에는 다양하고 예쁜 포토존들이 구성되어 있어서 핸드폰 충전은 필수이며, 축제 외에도 승마체험, 동물교감체험 등 다양한 체험프로그램으로 인해서 커플이나 가족단위 관광객이 즐겨 찾고 있습니다.매시간 정각, 인기절정 흑돼지야놀자 공연이 펼쳐지는데, 공연 30분 전에 공원을 입장하시면 원활하게 공연을 관람하실 수 있고 흑돼지와 거위의 공연을 보고 난후 또 다른 재미인 먹이주기체험을 할 수 있습니다.이 외에도 어미흑돼지와 함께있는아기흑돼지를직접보고만지면서교감을할수있으며, 흑돼지뿐만 아니라 토끼, 제주마, 송아지, 염소등 다양한 동물들에게 직접 먹이를 주며 가까이서 관찰할 수 있는 먹이주기체험도 할 수 있습니다....",
                ""
            ),
            onLocationPopupClicked = {}
        )
    }
}
