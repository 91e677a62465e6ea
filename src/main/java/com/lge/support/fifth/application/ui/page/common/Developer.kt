/*
 * Builds a diagnostic screen that shows live robot position, battery and state from the main view
 * model's store and offers a grid of buttons that send events or calls to it: navigation, docking,
 * speech, schedule and charging settings. Below the grid, a speed field writes the robot speed
 * into admin info, and two collapsible lists drive the developer view model: one downloads and
 * installs update APKs with progress, the other browses a remote FTP directory and downloads
 * files. A camera settings page can be opened in an embedded WebView. Data flows one way: view
 * model StateFlows are collected with the lifecycle, and user actions go back only as method calls
 * or Event objects passed to receiveEvent.
 */
package com.lge.support.fifth.application.ui.page.common

import android.app.ActivityOptions
import android.content.Context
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.rounded.Home
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.lge.support.fifth.application.domain.viewmodel.AppUpdateProgress
import com.lge.support.fifth.application.domain.viewmodel.DeveloperViewModel
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.util.localBackScreen
import com.lge.support.fifth.application.util.localMainViewModel
import org.apache.commons.net.ftp.FTPFile

@Composable
fun Developer() {
    DeveloperContent()
}

@Composable
private fun DeveloperContent() {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The button section and the camera section are stacked with no weights, so each takes the
        // height it measures.
        Column {
            DeveloperBtn()
            SettingCamera()
        }
    }
}

@Composable
private fun DeveloperBtn() {
    // hiltViewModel scopes this view model to the current navigation entry or owner, so the file
    // lists and update progress survive recomposition but not leaving that scope.
    val developerVm = hiltViewModel<DeveloperViewModel>()
    val mainVM = localMainViewModel.current
    val context = LocalContext.current

    // Every field of the main store is read through this one state, so any store change recomposes
    // the status lines and the grid.
    val state by mainVM.store.stateFlow.collectAsStateWithLifecycle()
    val backScreen = localBackScreen.current

    // Kept as a State rather than delegated, so ResourceDownloader reads its value itself and only
    // that part recomposes when the remote listing changes.
    val remoteFiles = developerVm.remoteFiles.collectAsStateWithLifecycle()
    val downloadLoading by developerVm.downloadLoading.collectAsStateWithLifecycle()
    val isUpdate by developerVm.isUpdate.collectAsStateWithLifecycle()
    val updateFiles by developerVm.updateFiles.collectAsStateWithLifecycle()

    // Both sections start collapsed on each entry to the screen, because remember state is not
    // saved across leaving composition.
    var ftpItemVisible by remember { mutableStateOf(false) }
    var updateItemVisible by remember { mutableStateOf(false) }

    // Keyed on Unit, so the remote file list is requested once when this section enters
    // composition, and backScreen is reset to false when it leaves.
    DisposableEffect(Unit) {
        developerVm.getfileLists()
        onDispose {
            backScreen.value = false
        }
    }

    // The list is built once. The schedule and charging actions still see fresh data, because the
    // delegated state is read when a button is clicked, not when the lambda is created.
    val btnInfo = remember {
        listOf(
            Triple(
                Icons.Rounded.Home, "Home",
                {
                    mainVM.receiveEvent(Event.NavigateClear)
                }
            ),
            Triple(
                Icons.Rounded.Home, "Emergency",
                {
                    mainVM.receiveEvent(Event.RecoveryEmergency)
                }
            ),
            Triple(
                Icons.Outlined.Info, "UNDOCKING",
                {
                    mainVM.receiveEvent(Event.UnDocking)
                }
            ),
            Triple(
                Icons.Outlined.Info, "Docking",
                {
                    mainVM.receiveEvent(Event.DockingMove)
                }
            ),
            Triple(
                Icons.Outlined.Info, "TTS",
                {
                    mainVM.localSpeak("main_t1")
                }
            ),
            Triple(
                Icons.Outlined.Info, "STT",
                {
                mainVM.requestSTT()
                }
            ),
            Triple(
                Icons.Outlined.Info, "Avoid TTS",
                {
                    mainVM.playEvasionSound()
                },
            ),
            Triple(
                Icons.Outlined.Info, "Engineer Menu",
                {
                    // If this package is not installed, getLaunchIntentForPackage returns null and
                    // the click does nothing.
                    val packageName = "com.lge.engineermenu" // 엔지니어 메뉴앱 패키지
                    val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
                    val options =
                        ActivityOptions.makeBasic().apply {
                            // Display id 0 is the default display, so the activity opens there
                            // even when this screen runs on another display.
                            setLaunchDisplayId(0)
                        }
                    if (launchIntent != null) context.startActivity(
                        launchIntent,
                        options.toBundle()
                    )
                },
            ),
            Triple(
                Icons.Outlined.Info, "Set Cycle Schedule",
                {
                    // Cycle time 3 with interval 0. All other schedule fields are carried over
                    // from the current admin info.
                    val scheduleMode = state.adminInfo.scheduleMode.copy(
                        onOff = true,
                        type = 0,
                        cycleSchedule = CycleSchTypeItem(
                            cycleTime = 3,
                            cycleInterval = 0
                        )
                    )
                    mainVM.receiveEvent(Event.UpdateAdminInfoEvent("ScheduleMode", scheduleMode))
                },
            ),
            Triple(
                Icons.Outlined.Info, "Set Time Schedule",
                {
                    // Type 1 selects the time schedule: 24 entries for hours 0 to 23, each checked
                    // with start and end set to 0.
                    val scheduleMode = state.adminInfo.scheduleMode.copy(
                        onOff = true,
                        type = 1,
                        timeSchedule = (0..23).map {
                            TimeSchTypeItem(
                                time = it,
                                schStart = 0,
                                schEnd = 0,
                                checked = true
                            )
                        }
                    )
                    mainVM.receiveEvent(Event.UpdateAdminInfoEvent("ScheduleMode", scheduleMode))
                }
            ),
            Triple(
                Icons.Outlined.Info, "Set Force Charge",
                {
                    // Only the on flag and the two limit times are replaced; the strings are
                    // passed through as they are and every other field keeps its current value.
                    val forceChargingMode = state.adminInfo.forceChargingMode.copy(
                        onOff = true,
                        moveLimitStartTime = "0900",
                        moveLimitEndTime = "1200"
                    )
                    mainVM.receiveEvent(
                        Event.UpdateAdminInfoEvent("ForceChargingMode", forceChargingMode)
                    )
                }
            ),
            Triple(
                Icons.Outlined.Info, "Chat_Break",
                {
                    mainVM.breakChat()
                }
            ),
            Triple(
                Icons.Outlined.Info, "VERSION",
                {
                    Toast.makeText(
                        context,
                        "c8fa327 release 202512231042",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            ),
        )
    }

    // These lines read the same store state as the grid, so they update whenever the store emits a
    // new state.
    Text("Position: ${state.position.robotPos} slam: ${state.position.slamStatus}")
    Text("Battery: ${state.battery.SOC}, CloiState: ${state.cloiState.name}")
    Text("App Version: 1.1.0+guide-v1.6.22.00")

    // Adaptive(128.dp) fits as many columns as allow at least 128 dp each. For example, a 400 dp
    // width minus 12 dp of side padding leaves 388 dp, which gives 3 columns.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(128.dp),
        modifier = Modifier.background(Color.Blue),
        contentPadding = PaddingValues(
            start = 6.dp,
            top = 8.dp,
            end = 6.dp,
            bottom = 8.dp
        )
    ) {
        // The index is used to destructure the Triple into the icon, the label and the click
        // lambda passed straight to Button.
        items(btnInfo.size) { data ->
            val (icon, desc, action) = btnInfo[data]
            Button(action) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(icon, null)
                    Text(desc)
                }
            }
        }
    }
    // Uses the same main view model as the grid, so the speed field's saved value comes from the
    // same admin info.
    SetRobotSpeed(mainVM = mainVM)

    LazyColumn(
        modifier = Modifier
            .background(Color(0xFFED871A))
            .fillMaxWidth(),
        contentPadding = PaddingValues(
            start = 6.dp,
            top = 8.dp,
            end = 6.dp,
            bottom = 8.dp
        ),
    ) {
        item {
            Row {
                Text("Updatable Apk")
                TextButton(
                    onClick = { updateItemVisible = updateItemVisible.not() },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Gray)
                ) {
                    Icon(
                        if (updateItemVisible) {
                            Icons.Default.KeyboardArrowUp
                        } else {
                            Icons.Default.KeyboardArrowDown
                        },
                        null
                    )
                }
            }
        }
        // The file rows are emitted only while the section is expanded; collapsing it drops them
        // from the list.
        if (updateItemVisible) {
            val files = updateFiles
            // Rows are keyed by file name, and LazyColumn needs unique keys, so two update files
            // with the same name would fail here.
            items(files, key = { it.name }) { file ->
                UpdateApp(
                    developerVM = developerVm,
                    context = context,
                    updateState = isUpdate,
                    name = file.name
                )
            }
        }
    }

    LazyColumn(
        modifier = Modifier
            .background(Color(0xFFED871A))
            .fillMaxWidth(),
        contentPadding = PaddingValues(
            start = 6.dp,
            top = 8.dp,
            end = 6.dp,
            bottom = 8.dp
        ),
    ) {
        item {
            Row {
                Text("FTP")
                TextButton(
                    onClick = { ftpItemVisible = ftpItemVisible.not() },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Gray)
                ) {
                    Icon(
                        if (ftpItemVisible) {
                            Icons.Default.KeyboardArrowUp
                        } else {
                            Icons.Default.KeyboardArrowDown
                        },
                        null
                    )
                }
            }
        }
        if (ftpItemVisible) {
            item {
                // The whole directory listing sits inside one lazy item, so every entry is
                // composed at once rather than lazily.
                ResourceDownloader(
                    developerModel = developerVm,
                    fileList = remoteFiles,
                )
                Box {
                    // The spinner appears under the listing only while a download is running.
                    if (downloadLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            strokeWidth = 2.dp
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun SetRobotSpeed(mainVM: MainViewModel) {
    // The speed shown after a reset is read from this state, so it follows the latest admin info
    // from the store.
    val state by mainVM.store.stateFlow.collectAsStateWithLifecycle()
    val savedSpeed = state.adminInfo.robotSpeed
    val keyboardController = LocalSoftwareKeyboardController.current

    val modifier = Modifier
        .fillMaxWidth()
        .background(Color.LightGray)
        .padding(
            start = 6.dp,
            top = 8.dp,
            end = 6.dp,
            bottom = 8.dp
        )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("Robot Speed(1~100)")

        var enteredNumber by remember { mutableStateOf(savedSpeed.toString()) }
        // Edits longer than 3 characters are dropped, so the field never holds more than 3
        // characters, such as 999.
        val onNumberChange = { number: String ->
            if (number.length <= 3) {
                enteredNumber = number
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextField(
                value = enteredNumber,
                onValueChange = onNumberChange,
                modifier = Modifier
                    .width(200.dp)
                    .padding(8.dp),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number
                ),
                singleLine = true
            )

            Button(onClick = {
                // Values above 100 are clamped; empty or invalid input restores the saved speed
                val robotSpeed = if (enteredNumber.isNotEmpty()) {
                    // Examples: "250" gives 100 and the field shows "100"; "abc" gives null and so
                    // 0; "-5" gives -5. The last two are not above 0, so the saved speed is
                    // restored.
                    when (val number = enteredNumber.toIntOrNull()) {
                        null -> 0
                        in 101..Int.MAX_VALUE -> {
                            enteredNumber = "100"
                            100
                        }
                        else -> number
                    }
                } else {
                    0
                }
                if (robotSpeed > 0) {
                    mainVM.receiveEvent(
                        Event.UpdateAdminInfoEvent("RobotSpeed", robotSpeed)
                    )
                } else {
                    enteredNumber = savedSpeed.toString()
                }
                keyboardController?.hide()
            }) {
                Text("Set")
            }
        }
    }
}

@Composable
internal fun ResourceDownloader(
    developerModel: DeveloperViewModel,
    fileList: State<Array<FTPFile>>,
) {
    // The back button calls cwdBack on the view model, which changes the listing that this
    // composable shows.
    Column {
        TextButton(
            onClick = {
                developerModel.cwdBack()
            }
        ) {
            Icon(Icons.Default.ArrowBack, null)
        }
    }
    // compareBy on isFile puts false before true, so directories and other non-file entries come
    // first, followed by files, each group in its original order.
    fileList.value
        .sortedWith(
            compareBy<FTPFile> { it.isFile }
        )
        .forEach {
            TextButton(
                onClick = {
                    if (it.isFile) developerModel.downloadResource(filename = it.name) else developerModel.moveCwd(
                        it.name
                    )
                }
            ) {
                // Only entries that report isDirectory are drawn in yellow; all others use the
                // default text color.
                if (it.isDirectory) Text(it.name, color = Color.Yellow) else Text(it.name)
            }
        }
}

@Composable
fun SettingCamera() {
    // The WebView state is remembered here, so the page and its URL stay in place across
    // recompositions of this section.
    val state = rememberWebViewState(url = "http://169.254.2.100/wmf/views/login/compatible.htm")
    var showSettingPage by remember { mutableStateOf(false) }

    // Once the button sets this flag, nothing in this composable clears it, so the page stays open
    // until the section leaves composition.
    if (showSettingPage) {
        // The view gets fixed layout params of 1080 by 1280 pixels instead of following the
        // Compose size, and JavaScript is turned on when the view is created.
        WebView(
            state = state,
            layoutParams = FrameLayout.LayoutParams(1080, 1280),
            modifier = Modifier.background(Color.Black),
            onCreated = {
                it.settings.javaScriptEnabled = true
            },
            client = object : AccompanistWebViewClient() {
                // A challenge from the camera's own host is answered with fixed credentials, so
                // the page loads without a credential prompt; one from any other host is cancelled.
                override fun onReceivedHttpAuthRequest(
                    view: WebView?,
                    handler: HttpAuthHandler?,
                    host: String?,
                    realm: String?
                ) {
                    if (host == "169.254.2.100") handler?.proceed("admin", "CAMERA_PASSWORD_PLACEHOLDER") else handler?.cancel()
                }
            }
        )
    } else {
        Button(
            onClick = {
                showSettingPage = true
            }
        ) {
            Text(text = "설정버튼")
        }
    }
}

@Composable
internal fun UpdateApp(
    developerVM: DeveloperViewModel,
    context: Context,
    updateState: AppUpdateProgress,
    name: String
) {
    // Each row shows one update file, with a button that starts the download and, for the matching
    // file, either progress or an install button.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(name)
        TextButton(
            onClick = {
                developerVM.updateApk(name, context.updateAppDone())
            },
            enabled = updateState.loading.not()
        ) {
            Text("업데이트")
            Spacer(Modifier.width(20.dp))
            // Install appears only when loading has finished, this row is the one that was
            // updated, and the percent equals exactly 100.
            if (!updateState.loading && name == updateState.name && updateState.percent == 100L) {
                // updateAppInstall() is evaluated during composition, and its return value is used
                // as the click handler.
                Button(onClick = context.updateAppInstall()) {
                    Text("설치")
                }
            }
            // While loading, only the row whose name matches shows the percent and a spinner;
            // other rows show only the disabled button.
            if (updateState.loading && name == updateState.name) {
                Text("${updateState.percent}%")
                CircularProgressIndicator(
                    modifier = Modifier.size(30.dp)
                )
            }
        }
    }
}
