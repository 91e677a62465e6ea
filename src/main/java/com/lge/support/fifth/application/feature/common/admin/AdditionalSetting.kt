/*
 * Builds the admin screen's additional-settings list in Compose: force charging, schedule mode,
 * battery mode, controller option and robot management, each under its own titled box.
 * AdditionalSettings reads AdminInfo from the shared view model's store, and each section copies
 * the fields it needs into remembered state. Edits stay local until a section's callback wraps
 * them in an Event.UpdateAdminInfoEvent keyed by a setting name and passes it to
 * SharedViewModel.receiveEvent. Schedule mode is the one section whose item state is owned higher
 * up, together with the flag that opens its edit popup. Robot management also watches an
 * AdminViewModel update result and can restart the app.
 */
package com.lge.support.fifth.application.feature.common.admin

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.core_db.model.AdminInfo
import com.example.core_db.model.ForceChargingModeItem
import com.example.core_db.model.ScheduleModeItem
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.docent.DocentPopUp
import com.lge.support.fifth.application.ui.component.admin.AdminRoundedBox
import com.lge.support.fifth.application.ui.component.admin.CustomContentBox
import com.lge.support.fifth.application.ui.component.admin.ManageButtons
import com.lge.support.fifth.application.ui.component.admin.NowPopupContent
import com.lge.support.fifth.application.ui.component.admin.CyclePopupContent
import com.lge.support.fifth.application.ui.component.admin.SubTitleContent
import com.lge.support.fifth.application.ui.component.admin.TimePopupContent
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.LocalSharedViewModel
import timber.log.Timber
import unnamed.getHdp
import java.time.LocalTime
import java.time.format.DateTimeFormatter

@Composable
fun AdditionalSettings(viewModel: SharedViewModel) {
    // Collected with the lifecycle, so the store's flow is only read while this screen is at least
    // started; every section below gets the AdminInfo from this one snapshot.
    val state = viewModel.store.stateFlow.collectAsStateWithLifecycle()
    val openDialog = remember { mutableStateOf(false) }
    // remember has no key here, so the schedule item is captured from the first composition only;
    // later store emissions do not overwrite it, which keeps in-progress popup edits from being
    // reset by a recomposition.
    val localAdminInfo = remember { mutableStateOf(state.value.adminInfo.scheduleMode) }
    Timber.i("[R]adminInfo.scheduleMode: $localAdminInfo")
    val scope = rememberCoroutineScope()
    // Items are spaced 48 scaled units apart, and each section is a separate lazy item, so a
    // section's remembered state is lost if it scrolls far enough to leave composition.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(getHdp(48))
    ) {
        item {
            ForceChargingSetting(state.value.adminInfo, viewModel)
        }
        item {
            ScheduleModeSetting(localAdminInfo, viewModel, openDialog)
        }
        item {
            BatteryModeSetting(state.value.adminInfo, viewModel)
        }
        item { ControllerOptionSetting(state.value.adminInfo, viewModel) }
        item {
            RobotManageSetting()
        }
    }

    // Schedule type: 0 = cycle, 1 = time, 2 = now
    if (openDialog.value) {
        // The popup is picked from the shared item's current type, so a type changed inside
        // ScheduleModeDetails takes effect the next time the dialog opens; a type outside 0 to 2
        // shows no popup even while openDialog is true.
        when (localAdminInfo.value.type) {
            0 -> {
                // Dismissing and the positive button both only clear openDialog; the popup content
                // gets the same MutableState as ScheduleModeSetting, so whatever it writes there
                // is what the schedule toggle later sends.
                DocentPopUp(
                    { openDialog.value = false },
                    false,
                    stringResource(id = R.string.admin_x36),
                    content = { CyclePopupContent(localAdminInfo) },
                    positiveText = stringResource(id = R.string.admin_b11),
                    onPositiveClick = { openDialog.value = false }
                )
            }

            1 -> {
                DocentPopUp(
                    { openDialog.value = false },
                    false,
                    stringResource(id = R.string.admin_x38),
                    content = { TimePopupContent(localAdminInfo) },
                    positiveText = stringResource(id = R.string.admin_b11),
                    onPositiveClick = { openDialog.value = false }
                )
            }

            2 -> {
                DocentPopUp(
                    { openDialog.value = false },
                    false,
                    stringResource(id = R.string.admin_x39),
                    content = { NowPopupContent(localAdminInfo) },
                    positiveText = stringResource(id = R.string.admin_b11),
                    onPositiveClick = { openDialog.value = false }
                )
            }

        }
    }
}

@Composable
private fun RobotManageSetting() {
    val context = LocalContext.current
    val model = LocalSharedViewModel.current
    // The Hilt view model is resolved inside this composable, so its updateDbResult flow is only
    // observed while the robot management item is composed.
    val viewModel = hiltViewModel<AdminViewModel>()
    val updateDBState = viewModel.updateDbResult.collectAsStateWithLifecycle()

    // Only the Downloading and Error results draw an overlay; every other result draws nothing
    // extra, and the management box below is always drawn.
    when (updateDBState.value) {
        is UpdateResult.Downloading -> {
            // Back press and outside taps cannot close this dialog, and the platform width limit
            // is off so the Column can fill the whole window; leaving it goes through the button's
            // retryDownload call.
            Dialog(
                onDismissRequest = { downloadDismissed() },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false
                )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(getHdp(145)),
                        color = primary,
                        strokeWidth = getHdp(16)
                    )
                    Spacer(modifier = Modifier.height(getHdp(34)))
                    // The smart cast cannot be reused from the when subject because the state is
                    // read again, so the value is cast explicitly; the percent is passed as a
                    // format argument to admin_x46.
                    Text(
                        text = stringResource(
                            id = R.string.admin_x46,
                            (updateDBState.value as UpdateResult.Downloading).percent
                        ),
                        color = textWhite,
                        style = typoHeading(45)
                    )

                    Spacer(modifier = Modifier.height(getHdp(60)))
                    // The pill button clips before drawing the background so the fill follows the
                    // 88-unit rounded corners, then pads inside the click area so the whole pill
                    // responds to taps.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(getHdp(88)))
                            .background(primary)
                            .soundClickable { retryDownload(viewModel) }
                            .padding(
                                horizontal = getHdp(52),
                                vertical = getHdp(20)
                            ),
                        horizontalArrangement = Arrangement.spacedBy(
                            getHdp(16),
                            Alignment.CenterHorizontally
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = null
                        )
                        Text(
                            text = stringResource(id = R.string.admin_b11),
                            color = textWhite,
                            textAlign = TextAlign.Center,
                            style = typoHeading(32)
                        )
                    }
                }
            }
        }

        is UpdateResult.Error -> {
            // Same fixed-window dialog as the downloading case, but its button calls
            // retryAfterError, and the message is a fixed string rather than a resource.
            Dialog(
                onDismissRequest = { errorDismissed() },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false
                )
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "문제가 발생했습니다.",
                        color = textWhite,
                        style = typoHeading(45)
                    )
                    Spacer(modifier = Modifier.height(getHdp(60)))
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(getHdp(88)))
                            .background(primary)
                            .soundClickable { retryAfterError(viewModel) }
                            .padding(
                                horizontal = getHdp(52),
                                vertical = getHdp(20)
                            ),
                        horizontalArrangement = Arrangement.spacedBy(
                            getHdp(16),
                            Alignment.CenterHorizontally
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = null
                        )
                        Text(
                            text = stringResource(id = R.string.admin_b11),
                            color = textWhite,
                            textAlign = TextAlign.Center,
                            style = typoHeading(32)
                        )
                    }
                }
            }
        }

        else -> Unit
    }

    // Each ManageButtons entry pairs an icon and label, then a second string resource, then the
    // click action; the first restarts the app and the second forwards the shared view model to
    // gotoStationClick.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CustomContentBox(R.string.admin_x33)
            AdminRoundedBox(paddingValues = PaddingValues(getHdp(36))) {
                ManageButtons(
                    listOf(
                        Triple(
                            Pair(R.drawable.admin_restart, R.string.admin_b6),
                            R.string.admin_x34,
                            { appRestart(context) }),
                        Triple(
                            Pair(R.drawable.admin_goto_station, R.string.admin_b7),
                            R.string.admin_x35,
                            { gotoStationClick(model) })
                    )
                )
            }
        }
    }
}

@Composable
private fun ControllerOptionSetting(info: AdminInfo, model: SharedViewModel) {
    // The mode is copied once from AdminInfo; later changes in the store do not reset this toggle.
    val controllerModeState = remember { mutableStateOf(info.controllerMode) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The send lambda reads the toggle's value when it runs, so it always reports the latest
        // local mode under the "ControllerMode" key; autoSend is set for this box.
        CustomContentBox(
            R.string.admin_x31,
            true,
            controllerModeState,
            { model.receiveEvent(Event.UpdateAdminInfoEvent("ControllerMode", controllerModeState.value)) },
            autoSend = true
        )
        // This box is given false and an empty body, so the section shows only its heading and
        // toggle.
        AdminRoundedBox(false) {

        }
    }
}

@Composable
private fun BatteryModeSetting(info: AdminInfo, model: SharedViewModel) {
    // Battery mode and a second, independent copy of the force charging fields are held here;
    // these copies are not shared with ForceChargingSetting's remembered state.
    val batteryModeState = remember { mutableStateOf(info.batteryMode) }
    val timeFormat = remember { mutableStateOf(DateTimeFormatter.ofPattern("HHmm")) }
    // Times are stored as four-digit HHmm text, e.g. "2130" parses to 21:30 and formats back to
    // "2130"; a string in any other shape makes LocalTime.parse throw during composition.
    val chargingModeOnOff = remember { mutableStateOf(info.forceChargingMode.onOff) }
    val startTime = remember {
        mutableStateOf(
            LocalTime.parse(
                info.forceChargingMode.moveLimitStartTime,
                timeFormat.value
            )
        )
    }
    val endTime = remember {
        mutableStateOf(
            LocalTime.parse(
                info.forceChargingMode.moveLimitEndTime,
                timeFormat.value
            )
        )
    }
    // Despite being an int state, forceChargingPer is passed straight through;
    // chargePercentDetails receives and may change this state before it is sent.
    val forceChargePercentIndexState =
        remember { mutableIntStateOf(info.forceChargingMode.forceChargingPer) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Sending posts two events in order: "BatteryMode" with the local mode, then a
        // "ForceChargingMode" item rebuilt from the store's current on/off, start and end and
        // this section's percent.
        CustomContentBox(R.string.admin_x24, sendAction = {
            model.receiveEvent(Event.UpdateAdminInfoEvent("BatteryMode", batteryModeState.value))
            val currentForceCharging = model.store.stateFlow.value.adminInfo.forceChargingMode
            val forceChargingMode = ForceChargingModeItem(
                onOff = currentForceCharging.onOff,
                currentForceCharging.moveLimitStartTime,
                currentForceCharging.moveLimitEndTime,
                forceChargingPer = forceChargePercentIndexState.intValue
            )
            model.receiveEvent(Event.UpdateAdminInfoEvent("ForceChargingMode", forceChargingMode))
        })
        AdminRoundedBox {
            // Only the admin_x25 and admin_x29 rows have editing content; admin_x26 gets an empty
            // body and the other two rows are built from just a title resource and true.
            SubTitleContent(
                titleRes = R.string.admin_x25,
                content = {
                    batteryModeDetails(batteryModeState)
                })
            SubTitleContent(
                titleRes = R.string.admin_x26,
                content = {

                })
            SubTitleContent(R.string.admin_x28, true)

            SubTitleContent(
                titleRes = R.string.admin_x29,
                content = {
                    chargePercentDetails(forceChargePercentIndexState)
                })

            SubTitleContent(R.string.admin_x30, true)
        }
    }
}

@Composable
private fun ScheduleModeSetting(
    scheduleModeItemState: MutableState<ScheduleModeItem>,
    model: SharedViewModel,
    openDialog: MutableState<Boolean>
) {
    // On/off and type are local copies of the shared item taken on first composition; only on/off
    // is written back, by the toggle callback.
    val scheduleModeStateOnOff = remember { mutableStateOf(scheduleModeItemState.value.onOff) }
    val scheduleModeStateType = remember { mutableIntStateOf(scheduleModeItemState.value.type) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomContentBox(
            R.string.admin_x20,
            true,
            scheduleModeStateOnOff,
            {
                // copy keeps the type and other fields of the shared item and replaces only onOff,
                // so popup edits already stored in the item are preserved.
                scheduleModeItemState.value = scheduleModeItemState.value.copy(
                    onOff = scheduleModeStateOnOff.value
                )
                // The whole schedule item is sent, not just the flag, so any cycle, time or now
                // settings written by the popups go out with each toggle.
                model.receiveEvent(
                    Event.UpdateAdminInfoEvent(
                        "ScheduleMode",
                        scheduleModeItemState.value
                    )
                )
            }
        )
        // The box receives the toggle's current value, and the vertical padding is smaller than
        // the horizontal (36 by 24 scaled units).
        AdminRoundedBox(
            scheduleModeStateOnOff.value,
            paddingValues = PaddingValues(getHdp(36), getHdp(24))
        ) {
            // ScheduleModeDetails gets the type and on/off copies, the shared item and the
            // open-dialog flag, so it is where the popup in AdditionalSettings gets opened from.
            SubTitleContent(
                content = {
                    ScheduleModeDetails(
                        scheduleModeStateType,
                        scheduleModeStateOnOff,
                        scheduleModeItemState,
                        openDialog
                    )
                })
        }

    }
}

@Composable
private fun ForceChargingSetting(
    info: AdminInfo,
    model: SharedViewModel
) {
    // The formatter sits in remembered state so the same pattern object parses the stored times
    // and formats them back when sending.
    val timeFormat = remember { mutableStateOf(DateTimeFormatter.ofPattern("HHmm")) }
    val chargingModeOnOff = remember { mutableStateOf(info.forceChargingMode.onOff) }
    // Start and end are parsed once from AdminInfo; ForceChargingDetails edits these states, and
    // the toggle callback formats them back to HHmm.
    val startTime = remember {
        mutableStateOf(
            LocalTime.parse(
                info.forceChargingMode.moveLimitStartTime,
                timeFormat.value
            )
        )
    }
    val endTime = remember {
        mutableStateOf(
            LocalTime.parse(
                info.forceChargingMode.moveLimitEndTime,
                timeFormat.value
            )
        )
    }
    val forceChargePercentIndexState =
        remember { mutableIntStateOf(info.forceChargingMode.forceChargingPer) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // On every toggle a fresh ForceChargingModeItem is built from the current local values and
        // the store's current percent, so a percent saved in the battery section is kept.
        CustomContentBox(R.string.admin_x18,
            true,
            chargingModeOnOff,
            {
                val forceChargingMode = ForceChargingModeItem(
                    onOff = chargingModeOnOff.value,
                    startTime.value.format(timeFormat.value),
                    endTime.value.format(timeFormat.value),
                    forceChargingPer = model.store.stateFlow.value.adminInfo.forceChargingMode.forceChargingPer
                )
                model.receiveEvent(Event.UpdateAdminInfoEvent("ForceChargingMode", forceChargingMode))
            }
        )
        // The box receives the toggle's current value, recomputed on each recomposition.
        AdminRoundedBox(
            chargingModeOnOff.value
        ) {
            SubTitleContent(
                titleRes = R.string.admin_x19,
                content = {
                    ForceChargingDetails(
                        chargingModeOnOff,
                        startTime,
                        endTime
                    )
                })
        }
    }
}

// Relaunches the app's launcher activity in a fresh task and kills the current process
private fun appRestart(context: Context) {
    // Logs before the restart because the process ends at the end of this function.
    Timber.i("Reboot App ...")
    val packageManager: PackageManager = context.packageManager
    val intent = packageManager.getLaunchIntentForPackage(context.packageName)
    // The non-null assertion throws if the package has no launcher activity, before any restart is
    // started.
    val componentName = intent!!.component
    // makeRestartActivityTask builds an intent that starts the component as the root of a new task
    // and clears any existing task for it.
    val mainIntent = Intent.makeRestartActivityTask(componentName)
    context.startActivity(mainIntent)
    // Exiting right after startActivity ends the current process, so the launched activity comes
    // up in a new process with fresh in-memory state.
    Runtime.getRuntime().exit(0)
}
