/*
 * Wraps an Android VideoView in Compose to play the file at path, with an optional thumbnail over
 * it and a play/pause button on top. The shared isPlaying state drives the player: the AndroidView
 * update block starts or pauses the VideoView whenever that state changes. The prepared and
 * completion listeners write back into the remembered states. Two effects read those states: one
 * hides the button after a delay during playback, and the other polls the position and reports it
 * as a percentage.
 */
package com.lge.support.fifth.application.util

import android.widget.VideoView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Callers can pass their own isPlaying to drive or observe playback from outside; the default
 * starts from autoPlay.
 */
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    path: String,
    thumbnailPath: String = "",
    autoPlay: Boolean = true,
    controllerHideTime: Long = 1000,
    progressUpdateInterval: Long = 1000,
    onProgressUpdate: (Int) -> Unit = {},
    isPlaying: MutableState<Boolean> = remember { mutableStateOf(autoPlay) },
) {
    val context = LocalContext.current

    // One VideoView is kept across recompositions, so the listeners, the update block and the
    // polling loop all work on the same player.
    val videoView = remember {
        VideoView(context)
    }

    var isThumbnailVisible = remember {
        mutableStateOf(thumbnailPath.isNotBlank())
    }

    val isControllerVisible = remember {
        mutableStateOf(!autoPlay)
    }

    val isPrepared = remember {
        mutableStateOf(false)
    }

    val totalDuration = remember {
        mutableIntStateOf(0)
    }

    val loadedPath = remember {
        mutableStateOf(path)
    }

    val currentOnProgressUpdate = rememberUpdatedState(onProgressUpdate)

    // Toggling always shows the button, and because that changes the hide effect's keys, it
    // restarts the hide countdown.
    val onPlayToggled = remember(isPlaying, isControllerVisible) {
        {
            isPlaying.value = !isPlaying.value
            isControllerVisible.value = true
        }
    }

    // Taps on the video only toggle the button while playing; when paused, the effect below forces
    // it visible.
    val onControllerToggled = remember(isPlaying, isControllerVisible) {
        {
            if (isPlaying.value) {
                isControllerVisible.value = !isControllerVisible.value
            }
        }
    }

    // Any change to either key cancels a pending hide and starts again; with controllerHideTime
    // 1000, the button disappears one second after the last toggle during playback.
    LaunchedEffect(isControllerVisible.value, isPlaying.value) {
        if (isControllerVisible.value && isPlaying.value) {
            delay(controllerHideTime)
            isControllerVisible.value = false
        }

        if (!isPlaying.value) {
            isControllerVisible.value = true
        }
    }

    // The loop runs only while both playing and prepared; pausing changes a key, which cancels the
    // running loop.
    LaunchedEffect(isPlaying.value, isPrepared.value) {
        if (!isPlaying.value || !isPrepared.value) {
            return@LaunchedEffect
        }

        while (isActive) {
            val currentPosition = videoView.currentPosition
            // Position over duration as a whole percent, for example 4500 ms of 18000 ms gives 25.
            val progress = (currentPosition.toFloat() / totalDuration.intValue * 100).toInt()

            currentOnProgressUpdate.value(progress)

            delay(progressUpdateInterval)
        }
    }

    Box(
        modifier = modifier.noRippleClickable(onClick = onControllerToggled),
        contentAlignment = Alignment.Center
    ) {
        AndroidView(
            factory = {
                videoView.apply {
                    // Clip the video content to the view's outline
                    setClipToOutline(true)
                    setVideoPath(path)
                    // Duration is known only once the player is prepared, which is why the polling
                    // effect waits on isPrepared.
                    setOnPreparedListener {
                        isPrepared.value = true
                        totalDuration.intValue = it.duration

                        if (autoPlay && isPlaying.value) {
                            it.start()
                            isControllerVisible.value = true
                            isThumbnailVisible.value = false
                        }
                    }
                    // When playback ends, the state goes back to paused with the button and
                    // thumbnail shown, and progress is reported as 0.
                    setOnCompletionListener {
                        isPlaying.value = false
                        isControllerVisible.value = true
                        isThumbnailVisible.value = thumbnailPath.isNotBlank()

                        currentOnProgressUpdate.value(0)
                    }
                }
            },
            modifier = Modifier.matchParentSize(),
            update = {
                if (loadedPath.value != path) {
                    loadedPath.value = path
                    isPrepared.value = false
                    it.setVideoPath(path)
                }
                if (isPlaying.value) {
                    // Runs when isPlaying changes, so outside changes to that state start or pause
                    // the player; starting also removes the thumbnail.
                    it.start()
                    isThumbnailVisible.value = false
                } else {
                    it.pause()
                }
            },
        )

        // Drawn after the AndroidView, so it covers the video until playback starts.
        if (isThumbnailVisible.value) {
            GlideImage(
                imageModel = { thumbnailPath },
                modifier = Modifier.fillMaxSize(),
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
            )
        }

        if (isControllerVisible.value) {
            val painter = painterResource(
                if (isPlaying.value) {
                    // The icon shows the action a tap would take: pause while playing, play while
                    // paused.
                    R.drawable.icon_video_pause
                } else {
                    R.drawable.icon_video_play
                }
            )

            // zIndex 2 keeps the button above the thumbnail and the video.
            Image (
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .zIndex(2f)
                    .clip(CircleShape)
                    .soundClickable(onClick = onPlayToggled)
            )
        }
    }
}
