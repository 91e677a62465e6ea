/*
 * Draws a monthly history screen: a row of twelve bookmark tabs with month labels, with a poster
 * for the selected month drawn over them. The selected month lives in one remembered state value
 * that starts at the current month. When isClickable is true, tapping a tab writes that state. The
 * row then recomposes to raise the chosen tab, and getPosterResourceByMonth swaps the poster
 * image. The poster has zIndex 2 and the tab row has zIndex 1, so the poster is drawn on top
 * wherever the two overlap.
 */
package com.lge.support.fifth.application.feature.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoSub
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.magnifier.noRippleClickable

import java.time.LocalDateTime
import java.time.Month

import unnamed.hdp
import unnamed.hsp

/**
 * Renders the tab row and the poster, with the selected tab raised and its poster shown. With the
 * default isClickable of false, the screen stays on the current month and taps do nothing.
 */
@CLOiPreviews
@Composable
fun HistoryMonthly(
    isClickable: Boolean = false
) {
    // remember keeps the selection across recompositions but not when the composable leaves the
    // composition. LocalDateTime.now() reads the device's default time zone for the first month
    // shown.
    val selectedMonth = remember { mutableStateOf(LocalDateTime.now().month) }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        Row(
            modifier = Modifier.zIndex(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The order of this list sets the month of each tab, so entries must stay in calendar
            // order. Each pair holds a bookmark drawable and the string id of its label.
            val bookmarkMaps = listOf(
                R.drawable.history_monthly_bookmark_1 to R.string.view_history_monthly_x45,
                R.drawable.history_monthly_bookmark_2 to R.string.view_history_monthly_x46,
                R.drawable.history_monthly_bookmark_3 to R.string.view_history_monthly_x47,
                R.drawable.history_monthly_bookmark_4 to R.string.view_history_monthly_x48,
                R.drawable.history_monthly_bookmark_5 to R.string.view_history_monthly_x49,
                R.drawable.history_monthly_bookmark_6 to R.string.view_history_monthly_x50,
                R.drawable.history_monthly_bookmark_7 to R.string.view_history_monthly_x51,
                R.drawable.history_monthly_bookmark_8 to R.string.view_history_monthly_x52,
                R.drawable.history_monthly_bookmark_9 to R.string.view_history_monthly_x53,
                R.drawable.history_monthly_bookmark_10 to R.string.view_history_monthly_x54,
                R.drawable.history_monthly_bookmark_11 to R.string.view_history_monthly_x55,
                R.drawable.history_monthly_bookmark_12 to R.string.view_history_monthly_x56
            )

            bookmarkMaps.forEachIndexed { index, item ->
                val (bookmark, label) = item
                // The list index is zero-based and months are numbered 1 to 12. For example, index
                // 0 gives 1, which matches January's value, and index 11 gives 12 for December.
                val month = index + 1
                // The bookmark of the selected month is raised to the top
                val topPadding = if (month == selectedMonth.value.value) 0.hdp else 48.hdp

                // The padding comes before the click handler, so the 48.hdp gap above an
                // unselected tab is not part of its tap area.
                val clickableModifier = Modifier.padding(top = topPadding).run {
                    if (isClickable) {
                        noRippleClickable {
                            if (isClickable) {
                                if (month in 1..12) {
                                    // Month.of accepts only 1 to 12, and the range check above
                                    // keeps it from being called with anything else. Writing the
                                    // state recomposes both the tab offsets and the poster.
                                    selectedMonth.value = Month.of(month)
                                }
                            }
                        }
                    } else {
                        // With clicks disabled, the chain keeps only the top padding, so tabs
                        // still rise or drop with the selection but cannot change it.
                        this
                    }
                }

                Box(
                    modifier = clickableModifier,
                    contentAlignment = Alignment.TopCenter
                ) {
                    Image(
                        painter = painterResource(bookmark),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                    // The label text sits 24.hdp below the top of the bookmark image, layered over
                    // it in the same Box.
                    Column(
                        modifier = Modifier.padding(top = 24.hdp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This is a single-line month label in a fixed 50.hdp-tall slot, using the
                        // primary color.
                        AutoSizeText(
                            stringResource(label),
                            modifier = Modifier.height(50.hdp),
                            fontSize = 40.hsp,
                            maxLines = 1,
                            style = typoSub(40).copy(color = primary)
                        )

                        Text(
                            stringResource(R.string.view_history_monthly_x57),
                            modifier = Modifier.height(30.hdp),
                            style = typoHeading(24).copy(color = primary)
                        )
                    }
                }
            }
        }

        // Reading selectedMonth.value here makes the poster recompose whenever the selection
        // changes. The 153.hdp top padding places it below the raised tabs.
        Image(
            painter = painterResource(selectedMonth.value.getPosterResourceByMonth()),
            contentDescription = "monthly poster",
            modifier = Modifier
                .padding(top = 153.hdp)
                .zIndex(2f)
        )
    }
}

/**
 * Maps each month to its poster drawable. Because the when covers every Month constant, no else
 * branch is needed.
 */
@Composable
private fun Month.getPosterResourceByMonth(): Int {
    return when (this) {
        Month.JANUARY -> R.drawable.history_monthly_poster_1
        Month.FEBRUARY -> R.drawable.history_monthly_poster_2
        Month.MARCH -> R.drawable.history_monthly_poster_3
        Month.APRIL -> R.drawable.history_monthly_poster_4
        Month.MAY -> R.drawable.history_monthly_poster_5
        Month.JUNE -> R.drawable.history_monthly_poster_6
        Month.JULY -> R.drawable.history_monthly_poster_7
        Month.AUGUST -> R.drawable.history_monthly_poster_8
        Month.SEPTEMBER -> R.drawable.history_monthly_poster_9
        Month.OCTOBER -> R.drawable.history_monthly_poster_10
        Month.NOVEMBER -> R.drawable.history_monthly_poster_11
        Month.DECEMBER -> R.drawable.history_monthly_poster_12
    }
}
