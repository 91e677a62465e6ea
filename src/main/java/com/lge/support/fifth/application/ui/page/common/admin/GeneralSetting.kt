/*
 * Builds the admin general-settings page in Compose. GeneralSetting reads the view model's store
 * state and stacks five sections in a scrolling column, and each section is a private composable
 * that takes only the slice of data it needs. The install position and charging status sections
 * are read-only. The fixed-promote and docent sections keep local editable copies of stored admin
 * values and send them back through receiveEvent when saved. The status section works out disk and
 * battery time texts each time it recomposes.
 */
package com.lge.support.fifth.application.ui.page.common.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.core_cloi.RobotState
import com.example.core_db.model.AdminInfo
import com.example.core_db.model.FixedPromoteModeItem
import com.lge.robot.platform.data.Battery
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.admin.AdminRoundedBox
import com.lge.support.fifth.application.ui.component.admin.CustomContentBox
import com.lge.support.fifth.application.ui.component.admin.DropDownPicker
import com.lge.support.fifth.application.ui.component.admin.StatusBox
import com.lge.support.fifth.application.ui.component.admin.SubTitleContent
import com.lge.support.fifth.application.ui.component.theme.typoLabel

import unnamed.hdp

import java.io.File

import kotlin.math.roundToInt

@Composable
fun GeneralSetting(viewModel: MainViewModel) {
    // Collecting with lifecycle awareness makes store changes recompose the page while the
    // lifecycle is at least started. The install id is read from the view model itself, not from
    // the store.
    val store by viewModel.store.stateFlow.collectAsStateWithLifecycle()
    LazyColumn(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        item {
            InstallPosition(viewModel.robotId.installId)
        }
        item {
            FixedPromoteMode(store.adminInfo, viewModel)
        }
        item {
            DocentMode(store.adminInfo, viewModel)
        }
        item {
            DefaultSetting(store.cloiState)
        }
        item {
            StatusInfo(store.battery)
        }
    }
}

@Composable
private fun StatusInfo(battery: Battery) {
    val (diskState, usageTime, movableTime) = usageStatus(battery)
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CustomContentBox(R.string.admin_x12)
        AdminRoundedBox {
            SubTitleContent(R.string.admin_x13) {
                Text("${battery.SOC}%", style = typoLabel(32))
            }
            SubTitleContent(R.string.admin_x14) {
                Text(diskState, style = typoLabel(32))
            }
            SubTitleContent(R.string.admin_x15) {
                Text(usageTime, style = typoLabel(32))
            }
            SubTitleContent(R.string.admin_x16) {
                Text(movableTime, style = typoLabel(32))
            }
        }
    }
}

/**
 * Returns the usable disk percentage, the average usage time and the time left before the battery
 * falls to 30%, in that order. It queries the file system every time StatusInfo recomposes.
 */
@Composable
private fun usageStatus(battery: Battery): Triple<String, String, String> {
    var diskStatus = ""
    val roots = File.listRoots()
    // Each root overwrites diskStatus, so only the last root listed is shown, and an empty root
    // list leaves the text empty.
    for (root in roots) {
        // Scaling by 1000, rounding and then dividing by 10 keeps one decimal place: 25 of 64
        // units usable gives 390.625, which rounds to 391 and shows as 39.1%.
        val percent = root.usableSpace / root.totalSpace.toDouble() * 100 * 10
        diskStatus = "${percent.roundToInt()/10.0f}%"
    }

    // averageTimeToEmpty is read as seconds and split into hours and leftover minutes, so 9000
    // becomes 2시간 30분.
    val usageTime = "${battery.averageTimeToEmpty / 60 / 60}시간 ${battery.averageTimeToEmpty / 60%60}분"
    var movingTime = "0시간 0분"

    // Fails with a division by zero when SOC is 0; the default text is kept then
    try {
        // Removes the time the last 30 percent of charge would last. With 36000 seconds at 60%
        // SOC, 36000 / 60 * 30 = 18000 is removed, which leaves 18000, shown as 5시간 0분.
        val time = battery.averageTimeToEmpty - battery.averageTimeToEmpty / battery.SOC * 30
        val hour = time / 60/60
        val minute = time / 60 % 60
        // At 30% or below the text stays at 0시간 0분 instead of showing a zero or negative time.
        if(battery.SOC > 30) {
            movingTime = "${hour}시간 ${minute}분"
        }
    } catch (e : Exception) {

    }
    return Triple(diskStatus, usageTime, movingTime)
}

@Composable
private fun DefaultSetting(cloiState: RobotState) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CustomContentBox(R.string.admin_x8)
        AdminRoundedBox {
            SubTitleContent(R.string.admin_x9) {
                IconButton(onClick = { }, modifier = Modifier.size(36.dp)) {
                    Icon(Icons.Rounded.Refresh, "ReloadButton", modifier = Modifier.size(32.dp))
                }
            }
            SubTitleContent(R.string.admin_x10) {
                // Only the CHARGING state shows as on, and every other robot state reads as off.
                StatusBox(if (cloiState == RobotState.CHARGING) "충전 ON" else "충전 OFF", 360.hdp)
            }
        }
    }
}
@Composable
private fun DocentMode(info: AdminInfo, model: MainViewModel) {
    // remember has no key, so the switch starts from the stored docentMode, and later store
    // updates do not reset it while this section stays composed.
    val enableState = remember {
        mutableStateOf(info.docentMode)
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // CustomContentBox gets the same state object, and saving sends its current value under
        // the "DocentMode" key.
        CustomContentBox(R.string.admin_x6, true, enableState, onSave = {
            model.receiveEvent(Event.UpdateAdminInfoEvent("DocentMode", enableState.value))
        })
        AdminRoundedBox(enabled = enableState.value) {
            SubTitleContent(R.string.admin_x7) {
                IconButton(onClick = { }, modifier = Modifier.size(36.dp)) {
                    Icon(Icons.Rounded.Refresh, "ReloadButton", modifier = Modifier.size(32.dp))
                }
            }
        }
    }
}


@Composable
private fun FixedPromoteMode(info: AdminInfo, model: MainViewModel?) {
    // As in DocentMode, both values are copied once from the stored FixedPromoteModeItem and
    // edited locally until saved.
    val enable = remember {
        mutableStateOf(info.fixedPromoteMode.onOff)
    }
    var pickedTime by remember {
        // mentRepeatTime is kept as an index into the options list below, so 1 means 1분.
        mutableStateOf(info.fixedPromoteMode.mentRepeatTime)
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The saved item pairs the switch value with the picked index. When the model is null,
        // saving sends nothing.
        CustomContentBox(R.string.admin_x4, true, enable, onSave = {
            model?.receiveEvent(Event.UpdateAdminInfoEvent("FixedPromoteMode",  FixedPromoteModeItem(enable.value, pickedTime)))
        })
        AdminRoundedBox(enabled = enable.value) {
            SubTitleContent(R.string.admin_x5) {
                val options = listOf("30초", "1분", "5분", "10분")
                // The picker is disabled together with the box while the mode is off, and a choice
                // only updates pickedTime, not the store.
                DropDownPicker(valueList = options, selectedIdx = pickedTime, enabled = enable.value, width = 300, onValueChanged = { pickedTime = it })
            }
        }
    }
}

@Composable
private fun InstallPosition(id: String) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CustomContentBox(R.string.admin_x1)
        AdminRoundedBox(paddingValues = PaddingValues(36.hdp, 24.hdp, 24.hdp, 24.hdp)) {
            SubTitleContent(R.string.admin_x2) {
                StatusBox(id, 360.hdp)
            }
        }
    }
}
