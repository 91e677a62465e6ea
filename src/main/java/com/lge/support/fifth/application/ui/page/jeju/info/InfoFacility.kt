/*
 * Renders a facility guide page: a grid of facility buttons above stacked 2F and 1F floor-plan
 * images, with animated pins drawn over the plans at the selected facility's coordinates. The
 * selected facility id starts from the chatbot custom code in the main view model's store and
 * changes when a button is tapped. That id's localized name decides which button is highlighted,
 * and a tap also asks the view model to speak and subtitle that facility. Pin positions are hdp
 * offsets from the top-left of the box holding both floor images. A preview rebuilds the same
 * layout with its own data and no speech.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.Glide
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.Background1
import com.lge.support.fifth.application.ui.component.theme.Primary
import com.lge.support.fifth.application.ui.component.theme.PureWhite
import com.lge.support.fifth.application.ui.component.theme.TextWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.Utils
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideRequestType
import unnamed.hdp

@Composable
fun InfoFacility() {
    // Each id serves as the speech key and, once '-' becomes '_' and '_tts' is appended, as the
    // subtitle string name. pinList holds (x, y) hdp offsets from the top-left of the map box, so
    // b1 gets four pins and b2 gets one. The list is rebuilt on every recomposition because the
    // names come from stringResource.
    val facilityList = listOf(
        FacilityInfo(id = "info-facility_b1", name = stringResource(R.string.info_facility_b1), pinList = listOf(130 to 295, 673 to 395, 110 to 942, 616 to 1070)),
        FacilityInfo(id = "info-facility_b2", name = stringResource(R.string.info_facility_b2), pinList = listOf(720 to 1185)),
        FacilityInfo(id = "info-facility_b3", name = stringResource(R.string.info_facility_b3), pinList = listOf(760 to 1113)),
        FacilityInfo(id = "info-facility_b4", name = stringResource(R.string.info_facility_b4), pinList = listOf(233 to 420, 657 to 314, 228 to 1060, 648 to 987)),
        FacilityInfo(id = "info-facility_b5", name = stringResource(R.string.info_facility_b5), pinList = listOf(569 to 280, 569 to 955)),
        FacilityInfo(id = "info-facility_b6", name = stringResource(R.string.info_facility_b6), pinList = listOf(650 to 1065)),
    )

    val mainViewModel = LocalMainViewModel.current
    val context = LocalContext.current
    val store by mainViewModel.store.stateFlow.collectAsStateWithLifecycle()
    val customCode = store.chatbotData.customCode
    // Keyed on customCode, so a new chatbot custom code resets the selection to its button_id and
    // discards any tap made since. A null button_id becomes the empty string, which shows the
    // default pin.
    val selectedButtonId = remember(customCode) { mutableStateOf(customCode.button_id ?: "") }
    // Recreated whenever the selected id changes. It holds the matching facility's localized name,
    // or an empty string when the id matches no facility, in which case no button is highlighted.
    val selectedItem = remember(selectedButtonId.value) {
        mutableStateOf(
            facilityList.firstOrNull { it.id == selectedButtonId.value }?.name ?: ""
        )
    }

    BasePageTemplate(backgroundColor = Background1) {
        Column(
            modifier = Modifier.padding(horizontal = 60.hdp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(86.hdp))
            // For "info-facility_b3" the subtitle lookup uses the name "info_facility_b3_tts",
            // while the raw id is passed to localSpeak with 0L. Setting selectedButtonId
            // recomposes both the highlight and the pins.
            FacilityButtonLayout(
                items = facilityList,
                selectedItem = selectedItem.value,
                onClickedItem = { item ->
                    val speechId = Utils.getStringId(
                        context,
                        item.replace("-", "_") + "_tts"
                    )
                    selectedButtonId.value = item
                    mainViewModel.localSpeak(item, 0L)
                    mainViewModel.updateSubtitleText(speechId)
                }
            )
            Spacer(Modifier.height(110.hdp))
            // The TopStart box overlays the pins on the floor column, so each pin offset counts
            // from the top-left of the '2F' heading, not from either image.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text("2F", style = typoHeading(64))
                    Spacer(Modifier.height(24.hdp))
                    Image(painter = painterResource(R.drawable.info_facility_2f), null)
                    Spacer(Modifier.height(60.hdp))
                    Text("1F", style = typoHeading(64))
                    Spacer(Modifier.height(24.hdp))
                    Image(painter = painterResource(R.drawable.info_facility_1f), null)

                }
                // Default pin position when no facility is selected
                if (selectedButtonId.value.isEmpty()) {
                    MapPin(365, 1070)
                } else {
                    // An id that is not in the list finds no facility and draws no pin at all, not
                    // even the default one.
                    facilityList.firstOrNull { it.id == selectedButtonId.value }?.pinList?.forEach {
                        MapPin(it.first, it.second)
                    }
                }
            }
        }
    }
}

@Composable
fun GuideButton(
    modifier: Modifier = Modifier,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {

    // Clip comes before background so the fill takes the 50.hdp rounded shape. The click handler
    // sits before padding so the whole pill, padding included, is tappable. A selected button
    // inverts the colors: white fill with Primary text instead of Primary fill with white text.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50.hdp))
            .background(if (isSelected) PureWhite else Primary)
            .noRippleClickable(onClick = onClick)
            .padding(
                horizontal = 16.hdp,
                vertical = 16.hdp
            ),
        contentAlignment = Alignment.Center
    ) {
        // Long names wrap to at most two lines; anything beyond that is cut off.
        Text(
            text = text,
            color = if (isSelected) Primary else TextWhite,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = typoHeading(32)
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FacilityButtonLayout(
    items: List<FacilityInfo>,
    selectedItem: String,
    onClickedItem: (String) -> Unit
) {
    // With at most three buttons per row and weight(1f) on each, six facilities form two rows of
    // three equal-width buttons. A row with fewer buttons splits the width among the ones it has.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.hdp),
        verticalArrangement = Arrangement.spacedBy(8.hdp),
        maxItemsInEachRow = 3
    ) {
        // The highlight compares names, not ids, while the callback sends the id; the caller maps
        // ids back to names through selectedItem.
        items.forEach { item ->
            GuideButton(
                modifier = Modifier.weight(1f),
                text = item.name,
                isSelected = item.name == selectedItem,
                onClick = { onClickedItem.invoke(item.id) }
            )
        }
    }
}

/**
 * Size is applied before offset, so the 80.hdp pin keeps its size and only its drawing shifts. Its
 * top-left corner lands at (x, y) in the parent box without changing the layout of anything else.
 */
@Composable
private fun MapPin(x: Int, y: Int) {
    // Static pin image in previews, animated GIF pin at runtime
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(R.drawable.aero_map_pin),
            contentDescription = null,
            modifier = Modifier
                .size(80.hdp)
                .offset(x.hdp, y.hdp)
        )
    } else {
        // The GIF request builder is made from the application context with asGif, which matches
        // the GIF request type.
        GlideImage(
            imageModel = { R.drawable.jeju_map_pin },
            modifier = Modifier
                .size(80.hdp)
                .offset(x.hdp, y.hdp),
            GlideRequestType.GIF,
            { Glide.with(LocalContext.current.applicationContext).asGif() },
        )
    }
}

/**
 * The preview keeps its own copy of the facility list, so pin changes made in InfoFacility do not
 * reach it. It starts with b6 selected, and taps only change the selection, with no speech,
 * subtitle or store involved.
 */
@CLOiPreviews
@Composable
private fun InfoFacilityPreview() {

    val facilityList = listOf(
        FacilityInfo(id = "info-facility_b1", name = stringResource(R.string.info_facility_b1), pinList = listOf(130 to 295, 673 to 395, 110 to 942, 616 to 1070)),
        FacilityInfo(id = "info-facility_b2", name = stringResource(R.string.info_facility_b2), pinList = listOf(720 to 1185)),
        FacilityInfo(id = "info-facility_b3", name = stringResource(R.string.info_facility_b3), pinList = listOf(760 to 1113)),
        FacilityInfo(id = "info-facility_b4", name = stringResource(R.string.info_facility_b4), pinList = listOf(233 to 420, 657 to 334, 228 to 1060, 648 to 1007)),
        FacilityInfo(id = "info-facility_b5", name = stringResource(R.string.info_facility_b5), pinList = listOf(569 to 280, 569 to 955)),
        FacilityInfo(id = "info-facility_b6", name = stringResource(R.string.info_facility_b6), pinList = listOf(650 to 1065)),
    )

    val selectedButtonId = remember { mutableStateOf("info-facility_b6") }
    val selectedItem = remember(selectedButtonId.value) {
        mutableStateOf(facilityList.firstOrNull { it.id == selectedButtonId.value }?.name ?: "")
    }

    // There is no page template or top spacer here; the column fills the preview area and aligns
    // its children to the start.
    Column(
        modifier = Modifier
            .background(Background1)
            .padding(horizontal = 60.hdp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FacilityButtonLayout(
            items = facilityList,
            selectedItem = selectedItem.value,
            onClickedItem = { item ->
                selectedButtonId.value = item
            }
        )
        Spacer(Modifier.height(110.hdp))
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text("2F", style = typoHeading(64))
                Spacer(Modifier.height(24.hdp))
                Image(painter = painterResource(R.drawable.info_facility_2f), null)
                Spacer(Modifier.height(60.hdp))
                Text("1F", style = typoHeading(64))
                Spacer(Modifier.height(24.hdp))
                Image(painter = painterResource(R.drawable.info_facility_1f), null)
            }
            // The same pin rule applies as on the real page: an empty id shows the default pin,
            // and an unknown id shows none.
            if (selectedButtonId.value.isEmpty()) {
                MapPin(365, 1070)
            } else {
                facilityList.firstOrNull { it.id == selectedButtonId.value }?.pinList?.forEach {
                    MapPin(it.first, it.second)
                }
            }
        }
    }
}
