/*
 * Rotates a full-screen background image between two pages with a cross-fade. InformationBack
 * keeps the screen number, wait time and drawable id in remembered state. An effect keyed on the
 * screen number loads that page's info from the view model, looks up the matching drawable by
 * name, waits page_wait seconds and advances the number, which restarts the effect.
 * InformationBackContent only draws the painter it is given.
 */
package com.lge.support.fifth.application.ui.page.common.backScreen

import android.content.Context

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

import kotlin.math.max
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

import timber.log.Timber

/**
 * [page title]
 * InformationBack
 * ----------------------------------------------------------------
 * [page description]
 * 안내 정보 backScreen (이미지 페이지)
 * ----------------------------------------------------------------
 */


@Composable
fun InformationBack(
    context: Context,
    mainViewModel: MainViewModel
) {
    // The upper bound is exclusive, so this yields 1 or 2 and the rotation starts on a random
    // page.
    var visibleScreenNum = remember { mutableIntStateOf(Random.nextInt(1, 3)) }
    var pageWait = remember { mutableIntStateOf(0) }

    // Page 1's image is drawn until the first page info has loaded.
    var imageId = remember {
        mutableIntStateOf(R.drawable.information_back_1)
    }

    // 현재 화면 번호가 바뀔 때마다 페이지 정보를 읽고, page_wait 초만큼 대기한 뒤 다음 화면(1..2 순환)으로 전환
    LaunchedEffect(visibleScreenNum.intValue) {
        // If the first emitted page info is null, the effect ends without advancing, so the
        // current screen stays up.
        val item = mainViewModel.loadPageInfo("information-back_${visibleScreenNum.intValue}").first() ?: return@LaunchedEffect

        // 이미지 id 셋팅
        pageWait.intValue = item.page_wait
        // The drawable is found by name, so page N needs a resource called information_back_N.
        imageId.intValue = context.resources.getIdentifier("information_back_${visibleScreenNum.intValue}", "drawable", context.packageName)
        Timber.i("pagewait time ${pageWait.intValue} standby")
        // A page_wait of zero or less makes the delay return at once.
        delay(pageWait.intValue.toDuration(DurationUnit.SECONDS))
        // From 1: (1+1)%3=2, so max gives 2. From 2: 3%3=0, so max gives 1. The number alternates
        // 1,2,1, and each change cancels and relaunches the effect.
        visibleScreenNum.intValue = max(1 , (visibleScreenNum.intValue + 1) % (2 + 1))
    }

    // A new image id gives a new painter, which starts the cross-fade below.
    val painter = painterResource(imageId.intValue)

    InformationBackContent(painter)
}

@Composable
fun InformationBackContent(
    image : Painter
) {
        // When the painter changes, the old and new images blend over 1000 ms. Crop fills the
        // bounds and trims the overflow.
        Crossfade(
            targetState = image,
            animationSpec = tween(1000)
        ) { targetState ->
            Image(
                painter = targetState,
                contentDescription = "InformationBack",
                contentScale = ContentScale.Crop,
            )

        }
}

@Preview
@Composable
fun Preview() {
    // Draws page 2 statically so the preview needs no view model.
    InformationBackContent(painterResource(R.drawable.information_back_2))
}
