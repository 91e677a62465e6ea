/*
 * Shows a docent picker: a title, a row of category filter chips, and a horizontally scrolling row
 * of item buttons with a scroll indicator under it. The selected filter is local state; changing
 * it recomputes the visible items and resets the shared list state to the start. The three
 * callbacks pass unchanged to each DocentItemButton. The title, spacers, chip row and column are
 * emitted straight into the caller's layout scope, so the caller decides how they stack.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.secondary_alpha_50
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.soundClickable
import unnamed.hdp

// A row of filter buttons above a horizontally scrolling list of docent items,
// which is filtered by the selected category.
@Composable
private fun DocentButtonGrid(
    setDialogState: (Pair<Boolean, String>) -> Unit,
    setDocentIndex: (String) -> Unit,
    setDocentType: (DocentType) -> Unit
) {
    // Built once, since remember has no keys; the last field splits items into category 0 (six
    // items) and category 1 (three items).
    val allItems = remember {
        listOf(
            DocentItem(2, R.string.docent_choice_b7, R.drawable.docent_choice_1, 0),
            DocentItem(3, R.string.docent_choice_b8, R.drawable.docent_choice_2, 0),
            DocentItem(4, R.string.docent_choice_b9, R.drawable.docent_choice_3, 0),
            DocentItem(5, R.string.docent_choice_b10, R.drawable.docent_choice_4, 0),
            DocentItem(6, R.string.docent_choice_b11, R.drawable.docent_choice_5, 0),
            DocentItem(7, R.string.docent_choice_b12, R.drawable.docent_choice_6, 0),
            DocentItem(12, R.string.docent_choice_b13, R.drawable.docent_choice_7, 1),
            DocentItem(13, R.string.docent_choice_b14, R.drawable.docent_choice_8, 1),
            DocentItem(14, R.string.docent_choice_b15, R.drawable.docent_choice_9, 1)
        )
    }
    // The selection lives only in this composable's memory, so it starts again at All whenever the
    // composable leaves and re-enters composition.
    var filter by remember { mutableStateOf(DocentFilter.All) }
    // A filter without a category shows every item
    val visibleItems = remember(filter) {
        val category = filter.category
        if (category != null) {
            // For example, a filter whose category is 1 leaves the items with indices 12, 13 and
            // 14.
            allItems.filter { it.category == category }
        } else {
            allItems
        }
    }
    // The list and DocentScrollIndicator share this one state, so the indicator follows both user
    // scrolling and the reset below.
    val listState = rememberLazyListState()

    // Jump back to the first item whenever the filter changes
    LaunchedEffect(filter) {
        // This also runs on the first composition, when the list is already at item 0, so it has
        // no visible effect then.
        listState.scrollToItem(0)
    }

    Text(
        text = stringResource(R.string.docent_choice_x12),
        modifier = Modifier.fillMaxWidth(),
        style = typoLabel(44).copy(color = text2)
    )

    Spacer(modifier = Modifier.size(48.hdp))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.hdp)
    ) {
        // Chips appear in the enum's declaration order; the selected one is filled with primary,
        // and a tap changes filter, which re-runs the filtering and the scroll reset.
        DocentFilter.values().forEach { f ->
            Text(
                text = stringResource(f.labelRes),
                modifier = Modifier
                    .clip(CircleShape)
                    .background(if (filter == f) primary else secondary_alpha_50)
                    .soundClickable { filter = f }
                    .padding(horizontal = 32.hdp, vertical = 16.hdp),
                style = typoLabel(32)
            )
        }
    }

    Spacer(modifier = Modifier.size(48.hdp))

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.hdp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(40.hdp)
        ) {
            // Keys must be unique, because LazyRow rejects duplicate keys, so every index in
            // allItems has to differ.
            items(visibleItems, key = { it.index }) { item ->
                DocentItemButton(
                    item = item,
                    setDocentIndex = setDocentIndex,
                    setDocentType = setDocentType,
                    setDialogState = setDialogState
                )
            }
        }

        // It sits 16.hdp below the list, centred by the column.
        DocentScrollIndicator(listState)
    }
}
