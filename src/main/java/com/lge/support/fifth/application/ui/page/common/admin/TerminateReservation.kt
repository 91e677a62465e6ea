package com.lge.support.fifth.application.ui.page.common.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.core_db.model.ReservedTerminateModeItem
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.admin.AdminRoundedBox
import com.lge.support.fifth.application.ui.component.admin.CentralCheckBoxColor
import com.lge.support.fifth.application.ui.component.admin.CustomContentBox
import com.lge.support.fifth.application.ui.component.admin.TimePicker
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import unnamed.hdp

@Composable
fun TerminateReservation(viewModel: MainViewModel) {

    val context = LocalContext.current
    val appState by viewModel.store.stateFlow.collectAsStateWithLifecycle()
    

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {

        /** Data */
        var reservedTerminateModeItem by remember { mutableStateOf(appState.adminInfo.reservedTerminateMode) }
        // Both values are read from the store once, on first composition, and are not refreshed
        // when the store changes later. Row edits stay in this local state and reach the store
        // only when the header button sends UpdateAdminInfoEvent.
        val terminateReservationOnOff = remember { mutableStateOf(appState.adminInfo.reservedTerminateMode.onOff) }



        /** Header */
        CustomContentBox(
            title = R.string.admin_x40,
            useSwitch = true,
            enableState = terminateReservationOnOff,
            onSave = {
                viewModel.receiveEvent(Event.UpdateAdminInfoEvent("ReservedTerminateMode", ReservedTerminateModeItem(terminateReservationOnOff.value, reservedTerminateModeItem.reservedTerminateItem)))
            },
        )

        // When reservation is off, the rows are hidden. Their picker and checkbox are also
        // disabled through the same flag.
        AdminRoundedBox(
            enabled = terminateReservationOnOff.value,
            32,
            paddingValues = PaddingValues(36.hdp)
        ) {

            reservedTerminateModeItem.reservedTerminateItem.forEachIndexed { index, terminateMode ->

                // Row labels are the string resources admin_x41, admin_x42, ...
                val identifier = context.resources.getIdentifier("admin_x%d".format(index + 41), "string", context.packageName)

                // Each row's dayOfWeek is set to its list position on every composition, so the
                // saved list has days 0, 1, 2, … in display order.
                reservedTerminateModeItem = reservedTerminateModeItem.copy(
                    reservedTerminateItem = reservedTerminateModeItem.reservedTerminateItem.toMutableList().apply {
                        this[index] = terminateMode.copy(dayOfWeek = index)
                    }
                )

                Row (
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(32.hdp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Index 0 shows admin_x41 and index 2 shows admin_x43.
                    Text(
                        text = stringResource(identifier),
                        color = text2,
                        style = typoLabel(32)
                    )

                    // The weighted spacer takes the free width, which pushes the time picker and
                    // checkbox to the right edge of the row.
                    Spacer(Modifier.weight(1f))

                    TimePicker(
                        enable = terminateReservationOnOff.value,
                        checkboxChecked = terminateMode.checked,
                        stateLeftTime = terminateMode.startTime,
                        stateRightTime = terminateMode.endTime,
                        format = "a h시 mm분",
                        availableTime = 480,
                        onCheckChanged = { startTime, endTime ->
                            reservedTerminateModeItem = reservedTerminateModeItem.copy(
                                reservedTerminateItem = reservedTerminateModeItem.reservedTerminateItem.toMutableList().apply {
                                    // Starts from this row as it was when composed. Only the times
                                    // change; dayOfWeek and checked are kept.
                                    this[index] = terminateMode.copy(
                                        startTime = startTime,
                                        endTime = endTime
                                    )
                                }
                            )
                        }
                    )

                    Checkbox(
                        checked = terminateMode.checked,
                        onCheckedChange = {
                            reservedTerminateModeItem = reservedTerminateModeItem.copy(
                                reservedTerminateItem = reservedTerminateModeItem.reservedTerminateItem.toMutableList().apply {
                                    // Only the checked flag changes; the times stay as they were.
                                    // A time edit and a check edit on the same row each replace
                                    // that row in the list.
                                    this[index] = terminateMode.copy(checked = it)
                                }
                            )
                        },
                        enabled = terminateReservationOnOff.value,
                        modifier = Modifier.size(32.dp),
                        colors = CentralCheckBoxColor(primary, pureBlack, primary)
                    )


                }
            }


            Text(
                text = stringResource(R.string.admin_x48),
                color = text2,
                style = typoLabel(24),
                modifier = Modifier.fillMaxWidth()
            )

        }

    }

}
