/*
 * Builds the admin general-settings screen in Compose. GeneralSetting collects the shared view
 * model's store state with lifecycle awareness and lays out five spaced list items, passing the
 * view model or that state on. The toggle sections seed local state from AdminInfo and, on each
 * change, send an UpdateAdminInfoEvent back to the view model under a fixed key. The status
 * section turns the Battery and the file-system roots into display strings for disk ratio, usage
 * time and movable time.
 */
package com.lge.support.fifth.application.feature.common.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.core_cloi.RobotState
import com.example.core_db.model.AdminInfo
import com.example.core_db.model.FixedPromoteModeItem
import com.lge.robot.platform.data.Battery
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.admin.AdminRoundedBox
import com.lge.support.fifth.application.ui.component.admin.CustomContentBox
import com.lge.support.fifth.application.ui.component.admin.SubTitleContent
import com.lge.support.fifth.application.util.CLOiPreviews

import java.io.File

import kotlin.math.roundToInt

import unnamed.getHdp

@Composable
fun GeneralSetting(viewModel: SharedViewModel) {
    // Only the lifecycle-aware State holder is passed to the items, so each item reads the value
    // itself.
    val state = viewModel.store.stateFlow.collectAsStateWithLifecycle()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(getHdp(48))
    ) {
        item { generalSettingItem1(viewModel) }
        item { generalSettingItem2(viewModel, state) }
        item { generalSettingItem3(viewModel, state) }
        item { generalSettingItem4(state) }
        item { generalSettingItem5(state) }

    }
}

@CLOiPreviews
@Composable
private fun InstallPosition(id: String = "예시회사") {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CustomContentBox(title = R.string.admin_x1)
        AdminRoundedBox(padding = PaddingValues(start = getHdp(36), top = getHdp(24), end = getHdp(24), bottom = getHdp(24))) {
            SubTitleContent(title = R.string.admin_x2) {
                installPositionContent(id)
            }
        }
    }
}

@CLOiPreviews
@Composable
private fun FixedPromoteMode(info: AdminInfo, model: SharedViewModel?) {
    // Both values are taken from info only on first composition and are not reset if info later
    // changes at this call site.
    val state = remember { mutableStateOf(info.fixedPromoteMode.onOff) }
    val pickedTime = remember { mutableIntStateOf(info.fixedPromoteMode.mentRepeatTime) }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The callback reads the toggle and the picked time at the moment it runs, so the event
        // carries the latest pair. With a null model, as in a preview, no event is sent.
        CustomContentBox(title = R.string.admin_x4,
            checkable = true,
            state = state,
            callback = {
                model?.receiveEvent(
                    Event.UpdateAdminInfoEvent(
                        "FixedPromoteMode",
                        FixedPromoteModeItem(
                            onOff = state.value,
                            pickedTime.intValue
                        )
                    )
                )
            })
        // Passing state.value makes this box recompose whenever the toggle flips.
        AdminRoundedBox(checked = state.value) {
            SubTitleContent(title = R.string.admin_x5) {
                fixedPromoteModeContent(state, pickedTime)
            }
        }
    }
}

@CLOiPreviews
@Composable
private fun DocentMode(info: AdminInfo, model: SharedViewModel) {
    // Seeded once from info.docentMode; the callback then sends the Boolean under the "DocentMode"
    // key.
    val state = remember { mutableStateOf(info.docentMode) }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CustomContentBox(title = R.string.admin_x6,
            checkable = true,
            state = state,
            callback = {
                model.receiveEvent(
                    Event.UpdateAdminInfoEvent(
                        "DocentMode",
                        state.value
                    )
                )
            })
        AdminRoundedBox(checked = state.value) {
            generalSettingLambda2()
        }
    }
}

@CLOiPreviews
@Composable
private fun DefaultSetting(state: RobotState = RobotState.CHARGING) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CustomContentBox(title = R.string.admin_x8)
        AdminRoundedBox {
            SubTitleContent(title = R.string.admin_x9) {
                generalSettingLambda1()
            }
            SubTitleContent(title = R.string.admin_x10) {
                cloiStateSummary(state)
            }
        }
    }
}

@CLOiPreviews
@Composable
private fun StatusInfo(battery: Battery = Battery()) {
    // The destructuring order must match the Triple built in usageStatus: capacity, then usage,
    // then movable time.
    val (deviceCapacity, usage, chargeTime) = usageStatus(battery)

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CustomContentBox(title = R.string.admin_x11)
        AdminRoundedBox {
            SubTitleContent(title = R.string.admin_x12) {
                batteryContent(battery)
            }
            SubTitleContent(title = R.string.admin_x13) {
                diskStateContent(deviceCapacity)
            }
            SubTitleContent(title = R.string.admin_x14) {
                usageTimeContent(usage)
            }
            SubTitleContent(title = R.string.admin_x15) {
                movableTimeContent(chargeTime)
            }
        }
    }
}

/** Free disk ratio, battery usage time and the time left before the charge drops to 30%. */
@Composable
private fun usageStatus(battery: Battery): Triple<String, String, String> {
    var chargeTime = "0시간 0분"
    var deviceCapacity = ""

    // Every root overwrites deviceCapacity, so the last root listed decides the shown value.
    File.listRoots().forEach {
        // Scaling by 1000, rounding, then dividing by 10 keeps one decimal place. For example, 25
        // free of 80 total gives 312.5, which rounds to 313 and shows as 31.3%.
        deviceCapacity = ((it.freeSpace / it.totalSpace.toDouble() * 100 * 10).roundToInt() / 10f).toString() + "%"
    }
    // The value is split into hours, then the remaining minutes of the last hour.
    val usage = (battery.averageTimeToEmpty/60/60).toString() + "시간 " + (battery.averageTimeToEmpty/60 % 60).toString() + "분"

    try {
        // Subtracts the time worth 30% of charge, assuming a linear drain. For example, 7200 s at
        // SOC 60 gives 7200 − 120·30 = 3600, which shows as 1시간 0분.
        var time = battery.averageTimeToEmpty - (battery.averageTimeToEmpty / battery.getSOC() * 30)
        var hour = time / 60 / 60
        var minute = time / 60 % 60

        // At or below 30% SOC the default string is kept.
        if(battery.getSOC() > 30) {
            chargeTime = hour.toString() + "시간 " + minute.toString() + "분"
        }
    } catch (e: Exception) {
        // a zero SOC keeps the default movable time
    }

    return Triple(deviceCapacity, usage, chargeTime)
}
