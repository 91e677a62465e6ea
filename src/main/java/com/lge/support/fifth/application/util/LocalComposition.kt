/*
 * Declares static composition locals through which Compose UI reaches the MQTT client, back-screen
 * handler, head presentation and main view model. Reading any of them with no provider above the
 * caller throws an error.
 */
package com.lge.support.fifth.application.util

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

import com.example.core_mqtt.data.AppMqttClient
import com.lge.support.fifth.application.HeadPresentation
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.page.common.backScreen.DefaultBack

val LocalAppMqttClient: ProvidableCompositionLocal<AppMqttClient> =
    staticCompositionLocalOf<AppMqttClient> { error("No RouteActionProvided") }

//BackPressed , Back 버튼 눌렀을 경우
val LocalBackScreen: ProvidableCompositionLocal<DefaultBack> =
    staticCompositionLocalOf<DefaultBack> { error("No LocalBackScreenProvided") }

//Head 관련
val LocalHeadScreen: ProvidableCompositionLocal<HeadPresentation> =
    staticCompositionLocalOf<HeadPresentation> { error("No LocalHeadScreenProvided") }

val LocalMainViewModel: ProvidableCompositionLocal<MainViewModel> =
    staticCompositionLocalOf<MainViewModel> { error("No LocalMainViewModel") }

/**
 * The lowercase getters return the same locals. JvmName gives each its own JVM getter name,
 * because the default name would clash with the getter of the uppercase property.
 */
@get:JvmName("lowerLocalAppMqttClient")
val localAppMqttClient get() = LocalAppMqttClient

@get:JvmName("lowerLocalBackScreen")
val localBackScreen get() = LocalBackScreen

@get:JvmName("lowerLocalMainViewModel")
val localMainViewModel get() = LocalMainViewModel
