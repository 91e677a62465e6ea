/*
 * Builds the app's Compose screen, but only after the user has granted storage, audio and camera
 * permissions. While any of them is missing, a lifecycle observer asks again at a later resume.
 * Once all are granted, it gets the Hilt MainViewModel and starts its admin data load once. It
 * then links the injected MQTT client to that model through MqttEffect and provides both as
 * composition locals to the themed NavigationGraph. The NavigationGraph also gets the device's
 * displays and this activity.
 */
package com.lge.support.fifth.application

import android.content.pm.ActivityInfo
import android.hardware.display.DisplayManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.example.core_mqtt.data.AppMqttClient
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.theme.ClobotTheme
import com.lge.support.fifth.application.ui.effect.MqttEffect
import com.lge.support.fifth.application.ui.navigation.NavigationGraph
import com.lge.support.fifth.application.util.LocalAppMqttClient
import com.lge.support.fifth.application.util.LocalMainViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(FragmentActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * The same instance goes to MqttEffect and to LocalAppMqttClient, so the effect and the
     * screens share one client.
     */
    @Inject
    lateinit var appMqttClient: AppMqttClient

    @ExperimentalPermissionsApi
    @ExperimentalComposeUiApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        setContent {
            // The state is remembered across recompositions, and allPermissionsGranted is true
            // only when all four are granted; a change in it recomposes the content below.
            val permissionState = rememberMultiplePermissionsState(
                listOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.CAMERA
                )
            )
            val lifecycleOwner = LocalLifecycleOwner.current
            // Ask for missing permissions again when the screen resumes
            DisposableEffect(key1 = lifecycleOwner) {
                // A request is launched on ON_RESUME while permissions are missing, except on the
                // resume that follows returning from the system permission dialog.
                var requestInFlight = false
                val observer = LifecycleEventObserver { _, event ->
                    if(event == Lifecycle.Event.ON_RESUME) {
                        // The request dialog pauses the activity, and the resume after it only
                        // clears the flag, so a denial does not reopen the dialog at once; the
                        // resume after that asks again.
                        if(requestInFlight) {
                            requestInFlight = false
                        } else if(!permissionState.allPermissionsGranted) {
                            requestInFlight = true
                            permissionState.launchMultiplePermissionRequest()
                        }
                    }
                }
                // addObserver replays events up to the current state, so ON_RESUME arrives whether
                // or not the activity has already resumed.
                lifecycleOwner.lifecycle.addObserver(observer)
                // Runs when lifecycleOwner changes or this content leaves composition, so no old
                // observer keeps launching requests.
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }
            // Until then nothing is drawn, and no view model, MQTT effect or navigation exists.
            if(permissionState.allPermissionsGranted) {
                // The DisplayManager is remembered, but its displays are read again on each
                // recomposition.
                val displayManager = remember{ getSystemService(DISPLAY_SERVICE) as DisplayManager }
                Timber.i("display: ${displayManager.displays.size}")
                val mainViewModel = hiltViewModel<MainViewModel>()

                // The Unit key starts this once when the branch enters composition; recomposition
                // does not run it again.
                LaunchedEffect(key1 = Unit, block = {
                    mainViewModel.initAdminData()
                })
                MqttEffect(appMqttClient = appMqttClient, viewModel = mainViewModel)

                // Screens below read the view model and client from these locals instead of taking
                // them as parameters.
                CompositionLocalProvider(
                    LocalMainViewModel provides mainViewModel,
                    LocalAppMqttClient provides appMqttClient
                ) {
                    ClobotTheme {
                        Surface(modifier = Modifier.fillMaxSize()) {
                            NavigationGraph(
                                display = displayManager.displays,
                                mainActivity = this@MainActivity
                            )
                        }
                    }
                }
            }
        }
    }
}
