/*
 * Shows a language-specific video full screen and leaves for standby once it has stayed paused too
 * long. A one-second effect restarts itself and advances two counters: sec clears isHidden a few
 * seconds into playback, and onePageSec counts paused seconds until it passes page_wait. Taps flip
 * isHidden only during playback, and the video ending flips isPlaying.
 */
package com.lge.support.fifth.application.feature.promote

import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import unnamed.getHdp

@Composable
private fun PromoteVideo(model: SharedViewModel) {
    /*앱 상태*/
    val state by model.store.stateFlow.collectAsStateWithLifecycle()

    // Turns zh and ja into the folder names ch and jp; any other code is used as given in the
    // video path.
    val language = when(state.language){
        "zh" -> "ch"
        "ja" -> "jp"
        else -> state.language
    }

    /*Compose context*/
    val context= LocalContext.current


    /*VideoPlayer*/
    val videoView = remember { VideoView(context) }

    // sec counts ticks while isHidden is true. onePageSec counts paused ticks and is never reset
    // here.
    val sec = remember { mutableIntStateOf(0) }
    val onePageSec = remember{ mutableIntStateOf(0) }

    // flag is used only as the effect key, so flipping it restarts the effect and makes a
    // one-second loop.
    val flag = remember { mutableStateOf(false) }


    val isPlaying = remember { mutableStateOf(true) }
    val isHidden = remember { mutableStateOf(false) }

    // Also sets isHidden and clears sec, so the hide countdown starts over.
    val onPlayToggled = remember(isPlaying, isHidden, sec) {{
        isPlaying.value = !isPlaying.value
        isHidden.value = true
        sec.intValue = 0
    }}


    // Does nothing while paused.
    val onHiddenToggled = remember(isPlaying, isHidden, sec){
        {
            if(isPlaying.value){
                isHidden.value = !isHidden.value
                sec.intValue = 0
            }
        }
    }

    // 1초마다 flag를 뒤집어 재실행되는 타이머
    LaunchedEffect(flag.value) {
        delay(1.seconds)
        if(isHidden.value){
             // Starting from 0, sec reaches 3 on the third tick, and the fourth tick clears
             // isHidden. That is about four seconds. While paused, sec keeps counting up.
             if(sec.intValue > 2 && isPlaying.value){
                    isHidden.value = false
                    sec.intValue = 0

             } else{
                 sec.intValue++
             }
        }


        // The check runs before the increment. With page_wait 5, onePageSec reaches 6 after six
        // paused ticks, and the seventh tick navigates.
        if(onePageSec.intValue > state.pageInfo.page_wait){
            model.receiveEvent(Event.Navigate(NavRoute.Standby, NavRoute.Main))
        }
        if(!isPlaying.value){
            onePageSec.intValue++
        }

        flag.value = !flag.value
    }



    Box(modifier = Modifier.fillMaxSize().background(background1).noRippleClickable(onClick = onHiddenToggled), contentAlignment = Alignment.Center){
        // factory sets up the remembered VideoView once. update then starts or pauses it from
        // isPlaying on each recomposition.
        AndroidView(
            factory = {
                videoView.apply {
                    setVideoPath("file://$ROBOT_RES_PATH/docent/$language/normal/docent-play_2.mp4")
                    setOnPreparedListener { player ->
                        player.start()
                        player.pause() //재생만 해두고 일시정지
                    }
                    // When playback ends, isPlaying turns false, so onePageSec starts counting.
                    setOnCompletionListener {
                        onPlayToggled()
                    }
                }
            },
            update = {
                if (isPlaying.value) it.start() else it.pause()
            },
            modifier = Modifier.background(background1).width(getHdp(1080)).height(getHdp(1395)).align(Alignment.Center),
        )
    }
}
