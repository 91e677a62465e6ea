/*
 * Lays out the Jeju exhibition info page: a marker map with a caption at its top end, then a
 * title, then either explanation content or a relic grid. Every section reads the shared
 * MutableState holders, so writing pageType, title or the content lists from outside recomposes
 * this column. Marker taps go through ChangePageOnSelect, title taps go through TogglePageType,
 * and relic taps go through RelicClickHandler to the main view model.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.jeju.GridItem
import com.lge.support.fifth.application.ui.component.jeju.JejuExhibitionMap
import com.lge.support.fifth.application.ui.component.jeju.MarkerInfo
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.typoHeading

import unnamed.hdp

@Composable
fun ExhibitionContent(
    targetState: String,
    changePage: (String, ExhibitionPageType) -> Unit,
    pageType: MutableState<ExhibitionPageType>,
    markerInfoList: List<MarkerInfo>,
    selectedButtonId: MutableState<String>,
    title: MutableState<String>,
    explainImages: MutableState<List<String>>,
    explainDesc: MutableState<String>,
    relics: MutableState<List<GridItem>>,
    mainViewModel: MainViewModel
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(contentAlignment = Alignment.TopEnd) {
            // Keyed on the state holder rather than its value, so the same filter survives
            // selection changes and reads the current id each time the map asks.
            val selectedFilter = remember(selectedButtonId) {
                SelectedButtonFilter(selectedButtonId)
            }
            // Remembered so the map gets the same handler across recompositions while changePage
            // and pageType keep their identities.
            val onSelect = remember(changePage, pageType) {
                ChangePageOnSelect(changePage, pageType)
            }
            JejuExhibitionMap(markerInfoList, selectedFilter, onSelect)
            Text(
                text = stringResource(id = R.string.info_exhibition_explain_x20),
                modifier = Modifier.padding(
                    horizontal = 60.hdp,
                    vertical = 25.hdp
                ),
                color = primary,
                textAlign = TextAlign.End,
                style = typoHeading(24)
            )
        }
        Spacer(modifier = Modifier.height(48.hdp))
        // Pairs the page type with targetState, so a title tap asks changePage to show the same
        // target in the other page type.
        val onTitleClick = remember(changePage, targetState, pageType) {
            TogglePageType(changePage, targetState, pageType)
        }
        InfoExhibitionTitle(title.value, pageType.value, onTitleClick)
        Spacer(modifier = Modifier.height(48.hdp))
        // Reading pageType.value here makes this column recompose when the type flips; EXPLAIN
        // shows images and description, and RELIC shows the relic grid.
        if (pageType.value == ExhibitionPageType.EXPLAIN) {
            InfoExhibitionExplainContent(
                Modifier.padding(start = 60.hdp, bottom = 60.hdp, end = 60.hdp),
                explainImages.value,
                explainDesc.value
            )
        } else {
            InfoExhibitionRelicContent(
                Modifier.padding(horizontal = 60.hdp),
                relics.value,
                RelicClickHandler(mainViewModel)
            )
        }
    }
}
