/*
 * Builds a developer screen in Compose: a grid of buttons that fire actions, a robot speed setter,
 * expandable app-update and remote-resource lists, and an embedded camera settings web page. Robot
 * status and admin settings come from the shared view model's store, while file listings, download
 * and update progress come from DeveloperViewModel flows. Taps go out either as Event objects sent
 * to the shared view model or as direct DeveloperViewModel calls, and the flows they change
 * recompose the lists. The remote listing is fetched when the screen enters composition and again
 * each time the download section is opened.
 */
package com.lge.support.fifth.application.feature.common.developer

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.rounded.Home
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.core_db.model.CycleSchTypeItem
import com.example.core_db.model.TimeSchTypeItem
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.util.LocalBackScreen
import com.lge.support.fifth.application.util.LocalSharedViewModel
import org.apache.commons.net.ftp.FTPFile

/**
 * Public entry point; all layout is delegated to DeveloperContent.
 */
@Composable
fun Developer() {
    DeveloperContent()
}

@Composable
private fun DeveloperContent() {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The control panel comes first and the camera setting last, so the camera button or web
        // page sits below everything else.
        Column {
            DeveloperBtn()
            SettingCamera()
        }
    }
}

@Composable
private fun DeveloperBtn() {
    // hiltViewModel returns the instance held by the current view model store owner, so
    // recomposition does not create a new one.
    val model = hiltViewModel<DeveloperViewModel>()
    val sharedViewModel = LocalSharedViewModel.current
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED; lambdas that read appState.value get
    // the latest emitted state at the moment they run.
    val appState = sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    val back = LocalBackScreen.current
    val remoteFiles = model.remoteFiles.collectAsStateWithLifecycle()
    val downloadLoading = model.downloadLoading.collectAsStateWithLifecycle()
    val isUpdate = model.isUpdate.collectAsStateWithLifecycle()
    val updateFiles = model.updateFiles.collectAsStateWithLifecycle()
    // Remembered toggles survive recomposition but start closed again each time the screen is
    // re-entered.
    val ftpItemVisible = remember { mutableStateOf(false) }
    val updateItemVisible = remember { mutableStateOf(false) }

    // Keyed on Unit, so the effect runs once per entry into composition: it loads the listing on
    // entry and clears back's flag when the screen leaves composition.
    DisposableEffect(key1 = Unit) {
        model.getfileLists()
        onDispose { back.value = false }
    }
    // Built once with no keys, so the lambdas keep the first context and sharedViewModel; they
    // capture the appState State object rather than its value, so the schedule and charge buttons
    // still read current admin info when tapped.
    val btnInfo = remember {
        listOf<Triple<ImageVector, String, () -> Unit>>(
            Triple(
                first = Icons.Rounded.Home,
                second = "Home",
                third = { sharedViewModel.receiveEvent(Event.NavigateClear) }
            ),
            Triple(
                first = Icons.Rounded.Home,
                second = "Emergency",
                third = { sharedViewModel.receiveEvent(Event.RecoveryEmergency) }
            ),
            Triple(
                first = Icons.Outlined.Info,
                second = "UNDOCKING",
                third = { sharedViewModel.receiveEvent(Event.UnDocking) }
            ),
            Triple(
                first = Icons.Outlined.Info,
                second = "Docking",
                third = { sharedViewModel.receiveEvent(Event.DockingMove) }
            ),
            Triple(
                first = Icons.Outlined.Info,
                second = "TTS",
                third = { sharedViewModel.localSpeak("main_t1") }
            ),
            Triple(
                first = Icons.Outlined.Info,
                second = "STT",
                third = { sharedViewModel.requestSTT() }
            ),
            Triple(
                first = Icons.Outlined.Info,
                second = "Avoid TTS",
                third = { sharedViewModel.playEvasionSound() }
            ),
            Triple(
                first = Icons.Outlined.Info,
                second = "Engineer Menu",
                third = {
                    val intent = context.packageManager.getLaunchIntentForPackage("com.lge.engineermenu")
                    val options = ActivityOptions.makeBasic().apply { setLaunchDisplayId(0) }
                    intent?.let { context.startActivity(it, options.toBundle()) }
                }
            ),
            Triple(
                first = Icons.Outlined.Info,
                second = "Set Cycle Schedule",
                third = {
                    val scheduleMode = appState.value.adminInfo.scheduleMode.run {
                        // copy keeps every other schedule field and only enables the schedule and
                        // sets cycleSchedule to CycleSchTypeItem(3, 0).
                        copy(onOff = true, cycleSchedule = CycleSchTypeItem(3, 0))
                    }
                    sharedViewModel.receiveEvent(Event.UpdateAdminInfoEvent("ScheduleMode", scheduleMode))
                }
            ),
            Triple(
                first = Icons.Outlined.Info,
                second = "Set Time Schedule",
                third = {
                    val scheduleMode = appState.value.adminInfo.scheduleMode.run {
                        // Produces 24 entries, one per hour 0 through 23, each starting on the
                        // hour at minute 0 and enabled; type is set to 1 and the result is sent
                        // under the same "ScheduleMode" key as the cycle button.
                        copy(
                            onOff = true,
                            type = 1,
                            timeSchedule = (0..23).map { hour ->
                                TimeSchTypeItem(
                                    time = hour,
                                    checked = true,
                                )
                            }
                        )
                    }
                    sharedViewModel.receiveEvent(Event.UpdateAdminInfoEvent("ScheduleMode", scheduleMode))
                }
            ),
            Triple(
                first = Icons.Outlined.Info,
                second = "Set Force Charge",
                third = {
                    val forceChargingMode = appState.value.adminInfo.forceChargingMode.run {
                        // Times are four-digit strings, here 09:00 to 12:00; the other
                        // force-charging fields are kept by copy.
                        copy(
                            onOff = true,
                            moveLimitStartTime = "0900",
                            moveLimitEndTime = "1200"

                        )
                    }
                    sharedViewModel.receiveEvent(Event.UpdateAdminInfoEvent("ForceChargingMode", forceChargingMode))
                }
            ),
            Triple(
                first = Icons.Outlined.Info,
                second = "Chat_Break",
                third = { model.breakConversation() }
            ),
            Triple(
                first = Icons.Outlined.Info,
                second = "VERSION",
                third = { Toast.makeText(context, "1fd7680 release 202610081616", Toast.LENGTH_SHORT).show() }
            ),
        )
    }

    // These lines read appState.value directly, so they recompose on every store emission.
    Text("Position: ${appState.value.position.robotPos} slam: ${appState.value.position.slamStatus}")
    Text("Battery: ${appState.value.battery.SOC}, CloiState: ${appState.value.cloiState.name}")
    Text("App Version: 1.0.21+guide-v1.6.22.00")
    // Adaptive(128.dp) fits as many columns of at least 128dp as the width allows; for example a
    // 400dp width gives 3 columns, since 400 / 128 is 3.125.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(128.dp),
        modifier = Modifier.background(Color.Blue),
        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 8.dp),
    ) {
        // Each Triple is destructured into icon, label and click action.
        items(btnInfo.size) { index ->
            val (icon, label, onClick) = btnInfo[index]
            Button(onClick = onClick) {
                Icon(imageVector = icon, contentDescription = null)
                Text(text = label)
            }
        }
    }
    SetRobotSpeed(sharedViewModel)
    LazyColumn(
        modifier = Modifier
            .background(Color(0xFFED871A))
            .fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 8.dp),
    ) {
        item {
            TextButton(onClick = { updateItemVisible.value = !updateItemVisible.value }) {
                Text("App Update")
            }
        }
        if (updateItemVisible.value) {
            // Keys are file names, so names must be unique within the list, because duplicate keys
            // make a lazy list throw. Every row gets the same progress object and compares its own
            // name against it.
            items(updateFiles.value, key = { it.name }) { file ->
                UpdateApp(model, context, isUpdate.value, file.name)
            }
        }
    }
    LazyColumn(
        modifier = Modifier
            .background(Color(0xFFED871A))
            .fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 8.dp),
    ) {
        item {
            TextButton(
                onClick = {
                    ftpItemVisible.value = !ftpItemVisible.value
                    if (ftpItemVisible.value) model.getfileLists()
                }
            ) {
                Text("Resource Download")
            }
        }
        // The whole browser is a single item; while downloadLoading is true a spinner replaces it.
        if (ftpItemVisible.value) item {
            if (downloadLoading.value)
                CircularProgressIndicator()
            else
                ResourceDownloader(model, remoteFiles)
        }
    }
}

/**
 * Renders the current remote directory: ".." calls cwdBack, a directory entry calls moveCwd and a
 * file entry calls downloadResource. The sort compares isFile, and false orders before true, so
 * non-files come first; sortedWith is stable, so entries keep their listed order within each
 * group.
 */
@Composable
private fun ResourceDownloader(
    model: DeveloperViewModel,
    fileList: State<Array<FTPFile>>
) {
    Column {
        TextButton(
            onClick = { model.cwdBack() },
            content = { Text("..") }
        )
    }
    // Directories are listed before files
    fileList.value
        .sortedWith { o1, o2 -> o1.isFile.compareTo(o2.isFile) }
        .forEach { file ->
            TextButton(
                onClick = {
                    if (file.isFile)
                        model.downloadResource(file.name)
                    else
                        model.moveCwd(file.name)
                },
                content = {
                    if (file.isDirectory)
                        Text(text = file.name, color = Color.Yellow)
                    else
                        Text(file.name)
                }
            )
        }
}

/**
 * Shows one update file row. Because progress is shared by all rows, a running update disables the
 * button on every row, so only one update runs at a time, while the percentage and the restart
 * button appear only on the row whose name matches progress.name.
 */
@Composable
private fun UpdateApp(
    model: DeveloperViewModel,
    context: Context,
    progress: AppUpdateProgress,
    name:String
) {
    Row(
        verticalAlignment= Alignment.CenterVertically
    ){
        Text(name)
        TextButton(
            onClick = {
                model.updateApk(name) {
                    Toast.makeText(context, "Update downloaded", Toast.LENGTH_SHORT).show()
                }
            },
            enabled = !progress.loading
        ) {
            Text("업데이트")
            Spacer(Modifier.width(20.dp))
            // Example: with progress name "a.apk", loading false and percent 100, only the "a.apk"
            // row shows the restart button; at percent 99 no row shows it.
            if (!progress.loading && name == progress.name && progress.percent == 100L) {
                Button(
                    onClick = {
                        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            // NEW_TASK is needed to start an activity from a non-activity context,
                            // and CLEAR_TASK clears the existing task, so the app comes back from
                            // its launch activity; if no launch intent is found, ?.let skips the
                            // restart.
                            context.startActivity(intent)
                        }
                    },
                    content = { Text("재시작") }
                )
            }
            if (progress.loading && name == progress.name) {
                Text("${progress.percent}%")
                CircularProgressIndicator(
                    modifier = Modifier.size(30.dp)
                )
            }
        }
    }
}

@Composable
fun SettingCamera(
) {
    // The page is not loaded until the button is tapped, because the WebView is only composed once
    // showSettingPage turns true.
    val state = rememberWebViewState(
        url = "http://169.254.2.100/wmf/views/login/compatible.htm",
        additionalHttpHeaders = emptyMap()
    )
    val showSettingPage = remember { mutableStateOf(false) }
    // Nothing in this composable sets the flag back to false, so the page stays shown until the
    // composable leaves composition.
    if (showSettingPage.value) {
        WebView(
            state = state,
            layoutParams = FrameLayout.LayoutParams(1080, 1280),
            modifier = Modifier.background(Color.Black),
            onCreated = { it.settings.javaScriptEnabled = true },
            client = object : AccompanistWebViewClient() {
                // Only the camera's own host is answered with the fixed user name and password
                // below; a challenge from any other host is cancelled. A null handler is skipped.
                override fun onReceivedHttpAuthRequest(
                    view: WebView,
                    handler: HttpAuthHandler?,
                    host: String,
                    realm: String
                ) {
                    if (host == "169.254.2.100") handler?.proceed("admin", "CAMERA_PASSWORD") else handler?.cancel()
                }
            }
        )
    } else {
        Button(
            onClick = { showSettingPage.value = true },
            content = { Text("Cam Setting") }
        )
    }
}

/**
 * Collects the store on its own, so the field's starting value comes from the current admin
 * robotSpeed.
 */
@Composable
fun SetRobotSpeed(sharedViewModel: SharedViewModel) {
    val state = sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    val robotSpeed = state.value.adminInfo.robotSpeed
    val controller = LocalSoftwareKeyboardController.current

    Row (
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.LightGray)
            .padding(start = 6.dp, end = 6.dp, top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "Robot Speed(1~100)")
        // Remembered without a key, so the text is taken from robotSpeed only at first
        // composition; later store changes do not overwrite it unless the Set button resets it.
        val tempText = remember { mutableStateOf(robotSpeed.toString()) }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Input longer than three characters is ignored and the previous text is kept; the
            // number keyboard does not block every non-digit, so parsing on Set still uses
            // toIntOrNull.
            TextField(
                value = tempText.value,
                onValueChange = {
                    if(it.length <= 3) {
                        tempText.value = it
                    }
                },
                modifier = Modifier
                    .width(200.dp)
                    .padding(8.dp),
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            // Traces: "150" is clamped, the field shows "100" and 100 is sent; "42" sends 42; "0",
            // "-5", "" or "abc" all give a speed of zero or less, so nothing is sent and the field
            // goes back to the current robotSpeed. The keyboard is hidden in every case.
            Button(
                onClick = {
                    var speed = 0
                    if(tempText.value.isNotEmpty()) {
                        speed = tempText.value.toIntOrNull()?.let {
                            if (it > 100) {
                                // The clamped value is written back, so the field shows exactly
                                // what is sent.
                                tempText.value = "100"
                                100
                            } else it
                        } ?: 0
                    }
                    if (speed > 0)
                        sharedViewModel.receiveEvent(Event.UpdateAdminInfoEvent("RobotSpeed", speed))
                    else
                        tempText.value = robotSpeed.toString()

                    controller?.hide()
                },
                content = { Text("Set") }
            )

        }
    }
}
