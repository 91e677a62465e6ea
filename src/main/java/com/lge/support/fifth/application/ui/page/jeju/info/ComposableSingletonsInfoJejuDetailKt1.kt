package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin

// Adds the same empty placeholder image for the loading and the failure state.
internal val ComposableSingletonsInfoJejuDetailKt1 =
    composableLambdaInstance(
        -217917688,
        false,
        @Composable fun ImagePluginComponent.() {
            +PlaceholderPlugin.Loading(painterResource(id = R.drawable.info_jeju_empty_large))
            +PlaceholderPlugin.Failure(painterResource(id = R.drawable.info_jeju_empty_large))
        },
    )
