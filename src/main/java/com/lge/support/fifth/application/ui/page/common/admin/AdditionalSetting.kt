/*
 * Builds the admin page of extra robot settings as one scrolling list with five sections:
 * controller mode, schedule mode, battery mode, force charging and robot management. Each section
 * keeps its own Compose state, seeded from the store's AdminInfo. It sends edits back only when
 * its box callback runs, as Event.UpdateAdminInfoEvent with a key string and the new value. The
 * page itself holds the schedule-mode state, so the section's toggle and the popup chosen by its
 * type edit one shared ScheduleModeItem. The battery and force-charging sections both send
 * ForceChargingMode items, and each fills the fields it does not edit from the current stored
 * info.
 */
package com.lge.support.fifth.application.ui.page.common.admin

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.core_db.model.AdminInfo
import com.example.core_db.model.ForceChargingModeItem
import com.example.core_db.model.ScheduleModeItem
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.admin.AdminRoundedBox
import com.lge.support.fifth.application.ui.component.admin.CustomContentBox
import com.lge.support.fifth.application.ui.component.admin.CyclePopupContent
import com.lge.support.fifth.application.ui.component.admin.ManageButtons
import com.lge.support.fifth.application.ui.component.admin.NowPopupContent
import com.lge.support.fifth.application.ui.component.admin.SubTitleContent
import com.lge.support.fifth.application.ui.component.admin.TimePopupContent
import com.lge.support.fifth.application.ui.page.jeju.docent.DocentPopUp
import com.lge.support.fifth.application.util.LocalMainViewModel
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import timber.log.Timber
import unnamed.hdp

@Composable
fun AdditionalSettings(viewModel: MainViewModel) {
    // This is collected again on each store emission while the lifecycle is at least STARTED. The
    // sections read state.adminInfo from it, but the states they remember keep their first values.
    val state by viewModel.store.stateFlow.collectAsStateWithLifecycle()
    val openDialog = remember { mutableStateOf(false) }

    // This state lives here rather than in ScheduleModeSetting, so the dialog below and the
    // section work on one state object. It is remembered without a key, so it is seeded once and
    // later store updates to scheduleMode do not replace it.
    val scheduleModeItem = remember { mutableStateOf(state.adminInfo.scheduleMode) }
    // This runs on every recomposition of the page, not only when the item changes.
    Timber.i("[R]adminInfo.scheduleMode: $scheduleModeItem")
    val coroutineScope = rememberCoroutineScope()

    // Each section is its own item, so they appear in this order with 16 dp between them.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            ControllerOptionSetting(state.adminInfo, viewModel)
        }

        item {
            ScheduleModeSetting(scheduleModeItem, viewModel, openDialog)
        }

        item {
            BatteryModeSetting(state.adminInfo, viewModel)
        }

        item {
            ForceChargingSetting(state.adminInfo, viewModel)
        }

        item {
            RobotManageSetting()
        }
    }

    // The popup is chosen by the type in the shared item: 0 gives the cycle popup, 1 the time
    // popup and 2 the now popup. For any other type nothing is shown, even though openDialog stays
    // true. Closing sends nothing; the item reaches the view model only through
    // ScheduleModeSetting's callback.
    if (openDialog.value) {
        when (scheduleModeItem.value.type) {
            0 -> {
                DocentPopUp(
                    onDismiss = { openDialog.value = false },
                    false,
                    popupTitle = stringResource(R.string.admin_x36),
                    contents = { CyclePopupContent(scheduleModeItem) },
                    btnTextRight = stringResource(R.string.admin_b11),
                    clickRBtn = { openDialog.value = false })
            }

            1 -> {
                DocentPopUp(
                    onDismiss = { openDialog.value = false },
                    false,
                    popupTitle = stringResource(R.string.admin_x38),
                    contents = { TimePopupContent(scheduleModeItem) },
                    btnTextRight = stringResource(R.string.admin_b11),
                    clickRBtn = { openDialog.value = false })
            }

            2 -> {
                DocentPopUp(
                    onDismiss = { openDialog.value = false },
                    false,
                    popupTitle = stringResource(R.string.admin_x39),
                    contents = { NowPopupContent(scheduleModeItem) },
                    btnTextRight = stringResource(R.string.admin_b11),
                    clickRBtn = { openDialog.value = false })
            }
        }


    }

}

@Composable
internal fun RobotManageSetting() {
    // The context is captured during composition so the restart lambda can use it later, when the
    // button is clicked.
    val context = LocalContext.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomContentBox(
            R.string.admin_x33
        )
        val model = LocalMainViewModel.current
        AdminRoundedBox(
            paddingValues = PaddingValues(36.hdp),
        ) {
            // Each Triple pairs an icon and a button label with a description string and the
            // action run on click. The actions are appRestart with the captured context, or
            // moveToStationAction with the view model.
            ManageButtons(
                listOf(
                    Triple(Pair(R.drawable.admin_restart, R.string.admin_b6),
                        R.string.admin_x34,
                        { appRestart(context) }),
                    Triple(Pair(R.drawable.admin_goto_station, R.string.admin_b7),
                        R.string.admin_x35,
                        { moveToStationAction(model) }),
                )
            )
        }
    }
}

@Composable
internal fun ControllerOptionSetting(info: AdminInfo, model: MainViewModel) {
    // This is seeded once from the stored controller mode and handed to the box as its editable
    // value. The callback sends whatever it holds under the key ControllerMode.
    val state = remember { mutableStateOf(info.controllerMode) }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomContentBox(
            R.string.admin_x31,
            true,
            state,
            { model.receiveEvent(Event.UpdateAdminInfoEvent("ControllerMode", state.value)) }
        )

        // The current value is passed on each recomposition, so changes made through the box reach
        // the rounded box at once.
        AdminRoundedBox(state.value) {
            // The list is remembered, so the same two drawable ids are reused across
            // recompositions.
            val mutableTitleIds = remember {
                mutableListOf(
                    R.drawable.admin_emergency_switch,
                    R.drawable.admin_drag_feature
                )
            }
            SubImageTitleContent(R.string.admin_x31, mutableTitleIds)
        }
    }
}

@Composable
internal fun BatteryModeSetting(info: AdminInfo, model: MainViewModel) {
    val batteryMode = remember { mutableStateOf(info.batteryMode) }
    // HHmm reads and writes four digits with no separator, for example 0930 for 09:30. A stored
    // string in any other shape makes LocalTime.parse throw during composition.
    val timeFormatter by remember { mutableStateOf(DateTimeFormatter.ofPattern("HHmm")) }
    // Its UI edits only the force-charging percent index; onOff and the times are sent as
    // currently stored.
    val startTime =
        remember { mutableStateOf(LocalTime.parse(info.forceChargingMode.moveLimitStartTime, timeFormatter)) }
    val endTime = remember { mutableStateOf(LocalTime.parse(info.forceChargingMode.moveLimitEndTime, timeFormatter)) }
    // This is the only force-charging value the section edits, through BatteryModeSettingContent2.
    // It starts from the stored percent index.
    val forceChargePercentIndex = remember { mutableIntStateOf(info.forceChargingMode.forceChargingPer) }
    // rememberUpdatedState lets the callback read the AdminInfo from the latest recomposition
    // instead of the one it was built in.
    val currentInfo by rememberUpdatedState(info)
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomContentBox(
            R.string.admin_x24,
            false,
            mutableStateOf(true),
            {
                // BatteryMode is sent first. ForceChargingMode follows with this section's percent
                // index and the current stored onOff and times.
                model.receiveEvent(Event.UpdateAdminInfoEvent("BatteryMode", batteryMode.value))
                // The times are read from currentInfo rather than from startTime and endTime.
                // Times already stored by the force-charging section therefore go out unchanged,
                // as the same strings.
                val localStartTime = currentInfo.forceChargingMode.moveLimitStartTime
                val localEndTime = currentInfo.forceChargingMode.moveLimitEndTime
                val localPercentIndex = forceChargePercentIndex.intValue
                val forceChargingItem = ForceChargingModeItem(
                    onOff = currentInfo.forceChargingMode.onOff,
                    moveLimitStartTime = localStartTime,
                    moveLimitEndTime = localEndTime,
                    forceChargingPer = localPercentIndex
                )
                model.receiveEvent(
                    Event.UpdateAdminInfoEvent(
                        "ForceChargingMode",
                        forceChargingItem
                    )
                )
            }
        )

        // This shows the battery mode editor, a fixed text, a title-only row, the percent index
        // editor and another title-only row, in that order.
        AdminRoundedBox{
            SubTitleContent(R.string.admin_x25, content = { BatteryModeSettingContent1(batteryMode)})
            SubTitleContent(R.string.admin_x26,
                content = {
                    Column(
                        modifier = Modifier.padding(start = 48.dp, end = 48.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ){
                        Text(
                            text = stringResource(id = R.string.admin_x37)
                        )
                    }
                })
            SubTitleContent(R.string.admin_x28)
            SubTitleContent(R.string.admin_x29, content = { BatteryModeSettingContent2(forceChargePercentIndex)})
            SubTitleContent(R.string.admin_x30)
        }

    }
}

@Composable
internal fun ScheduleModeSetting(
    scheduleModeItemState: MutableState<ScheduleModeItem>,
    viewModel: MainViewModel,
    openDialog: MutableState<Boolean>
) {
    // Both are seeded once from the shared item. enableState is handed to the box as its editable
    // on/off value and is copied into the item only when the callback runs.
    val enableState = remember { mutableStateOf(scheduleModeItemState.value.onOff) }
    val popupType = remember { mutableStateOf(scheduleModeItemState.value.type) }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomContentBox(
            R.string.admin_x20,
            true,
            enableState,
            {
                // The copy is written back into the shared state first, so the sent event and the
                // page's popup both see the new onOff. A type or time change already made through
                // the popup goes along in the same item; for example, type 1 with onOff true is
                // sent as one ScheduleModeItem.
                scheduleModeItemState.value =
                    scheduleModeItemState.value.copy(onOff = enableState.value)
                viewModel.receiveEvent(
                    Event.UpdateAdminInfoEvent(
                        "ScheduleMode",
                        scheduleModeItemState.value
                    )
                )
            }
        )

        AdminRoundedBox(
            enableState.value,
            paddingValues = PaddingValues(36.hdp, 24.hdp)
        ) {
            // ScheduleModePopupContent receives the type, the enable state, the shared item and
            // openDialog. That last one is how this section reaches the page-level popup.
            SubTitleContent(
                content = {
                    ScheduleModePopupContent(
                        popupType,
                        enableState,
                        scheduleModeItemState,
                        openDialog
                    )
                }
            )
        }
    }
}

@Composable
internal fun ForceChargingSetting(info: AdminInfo, model: MainViewModel) {
    val timeFormatter by remember { mutableStateOf(DateTimeFormatter.ofPattern("HHmm")) }
    // enable, startTime and endTime are seeded once from the stored force-charging item. They are
    // passed to ForceChargingSettingContent as its editable values.
    val enable = remember { mutableStateOf(info.forceChargingMode.onOff) }
    val startTime = remember { mutableStateOf(LocalTime.parse(info.forceChargingMode.moveLimitStartTime, timeFormatter)) }
    val endTime = remember { mutableStateOf(LocalTime.parse(info.forceChargingMode.moveLimitEndTime, timeFormatter)) }
    val currentInfo by rememberUpdatedState(info)
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomContentBox(R.string.admin_x18,
            true,
            enable,
            {
                // Nothing in this section edits the percent index, so the current stored value is
                // sent, keeping a value changed in the battery section.
                val onOffState = enable.value
                // The times go back in the same HHmm shape they were read in; for example, 07:05
                // becomes 0705.
                val localStartTime = startTime.value.format(timeFormatter)
                val localEndTime = endTime.value.format(timeFormatter)
                val localPercentIndex = currentInfo.forceChargingMode.forceChargingPer
                val forceChargingItem = ForceChargingModeItem(
                    onOff = onOffState,
                    moveLimitStartTime = localStartTime,
                    moveLimitEndTime = localEndTime,
                    forceChargingPer = localPercentIndex
                )
                model.receiveEvent(Event.UpdateAdminInfoEvent("ForceChargingMode", forceChargingItem))
            }
        )

        AdminRoundedBox(enable.value) {
            SubTitleContent(
                R.string.admin_x19, content = {
                    ForceChargingSettingContent(
                        enable = enable,
                        startTime = startTime,
                        endTime = endTime
                    )
                }
            )
        }
    }
}

// Relaunches the launcher activity in a fresh task, then ends the current process.
internal fun appRestart(context: Context) {
    Timber.i("Reboot App ...")
    val intent =
        context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    // makeRestartActivityTask sets the new-task and clear-task flags, so the launcher activity
    // starts on an empty task. The !! above throws if the package has no launch intent.
    context.startActivity(Intent.makeRestartActivityTask(intent.component))
    // This is called after startActivity, so the launch request has already been issued. exit
    // stops the whole process, not just the current activity.
    Runtime.getRuntime().exit(0)
}
