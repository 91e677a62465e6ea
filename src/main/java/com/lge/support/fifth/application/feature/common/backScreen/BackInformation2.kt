/*
 * Rotates a background image among three information screens, starting at a random one. A keyed
 * LaunchedEffect loads each screen's wait time from the shared view model, looks up its drawable
 * by name, waits, then advances the screen number, which relaunches the effect and keeps the loop
 * going.
 */
package com.lge.support.fifth.application.feature.common.backScreen

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.feature.common.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlin.math.max
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

@Composable
fun BackInformation2(
    context: Context,
    sharedViewModel: SharedViewModel,
) {
    // Random start in 1..3, since the upper bound of nextInt is exclusive.
    val visibleScreenNum = remember {
        mutableIntStateOf(Random.nextInt(1, 4))
    }

    val pageWait = remember {
        mutableIntStateOf(0)
    }

    val imageId = remember {
        mutableIntStateOf(R.drawable.back_information_1)
    }

    val informationScreenCount = 3

    // Keyed on the screen number, so every change cancels this block and runs it again.
    LaunchedEffect(visibleScreenNum.intValue) {
        // Suspends until the page info flow emits once, and page_wait is read as seconds.
        pageWait.intValue = sharedViewModel.loadPageInfo("back-information_${visibleScreenNum.intValue}").first().page_wait
        imageId.intValue = context.resources.getIdentifier("back_information_${visibleScreenNum.intValue}", "drawable", context.packageName)
        Timber.i("pagewait time ${pageWait.intValue} standby")
        // With 3 screens, 3 becomes 4, 4 rem 4 is 0, and max lifts it back to 1.
        delay(pageWait.intValue.seconds)
        // Advance to the next screen, wrapping around to 1
        visibleScreenNum.intValue = max(1, ((visibleScreenNum.intValue.inc().rem(informationScreenCount + 1))))
    }

    InformationBack2Content(image = painterResource(id = imageId.intValue))
}

@Composable
fun InformationBack2Content(image: Painter) {
    // Fades over one second whenever a new painter arrives.
    androidx.compose.animation.Crossfade(targetState = image, animationSpec = tween(durationMillis = 1000), label = ""){ painter ->
        Image(painter = painter, contentDescription = null)
    }

}


@Composable
fun Preview2() {
    InformationBack2Content(image = painterResource(id = R.drawable.promote_3))
}
