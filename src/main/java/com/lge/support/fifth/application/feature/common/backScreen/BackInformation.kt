/*
 * Shows a full-screen background that alternates between two information images, fading from one
 * to the next. BackInformation keeps the current index in state. A LaunchedEffect keyed on that
 * index reads the page's wait time from SharedViewModel, finds the matching drawable by name,
 * waits, and then advances the index, which restarts the effect and so forms the loop.
 * InformationBackContent only draws whatever painter it is given.
 */
package com.lge.support.fifth.application.feature.common.backScreen

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.feature.common.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import timber.log.Timber
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun BackInformation(context: Context, sharedViewModel: SharedViewModel) {

    // 랜덤한 백그라운드 이미지 인덱스를 선언
    var backgroundIndex by remember { mutableIntStateOf(Random.nextInt(1, 3)) }
    var pageWaitTime by remember { mutableIntStateOf(0) }

    // 백그라운드 이미지를 명시적으로 초기화
    var backgroundImage by remember { mutableIntStateOf(R.drawable.back_information_1) }

    val INFORMATION_SCREEN_COUNT = 2

    // Writing backgroundIndex at the end cancels this run and starts a new one, so each pass
    // handles exactly one image.
    LaunchedEffect(backgroundIndex) {
        // backgroundIndex가 변경될 때 이미지 리소스 갱신
        pageWaitTime = sharedViewModel.loadPageInfo("back-information_$backgroundIndex").first().page_wait

        backgroundImage = context.resources.getIdentifier("back_information_${backgroundIndex}", "drawable", context.packageName)
        Timber.i("pagewait time $pageWaitTime standby")
        delay(pageWaitTime.toDuration(DurationUnit.SECONDS))

        // 2개의 이미지를 1, 2 순환
        backgroundIndex = maxOf(1, (backgroundIndex + 1) % (INFORMATION_SCREEN_COUNT + 1))
    }

    InformationBackContent(painterResource(backgroundImage))
}

// Main Content
@Composable
fun InformationBackContent(
    image: Painter
) {
    // Each new painter after an index change starts a one-second fade from the previous image.
    Crossfade(
        targetState = image,
        animationSpec = tween(durationMillis = 1000),
        label = ""
    ) { targetImage ->
        Image(
            painter = targetImage,
            contentDescription = "InformationBack",
            contentScale = ContentScale.Crop
        )
    }
}

@Preview
@Composable
fun Preview(){
    InformationBackContent(image = painterResource(R.drawable.back_infomation))
}
