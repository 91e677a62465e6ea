/*
 * Adds a button sound to click actions. withSound wraps a lambda so that each call loads the sound
 * into a shared SoundPool, stores the sample id in soundPlay and then runs the action. The pool's
 * load listener plays that id when loading finishes. soundClickable applies this wrapper, except
 * in inspection mode.
 */
package com.lge.support.fifth.application.ui.modifier

import android.content.Context
import android.media.SoundPool
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.lge.support.fifth.application.R

// Plays the most recently loaded sound as soon as loading completes.
private val soundPool = SoundPool.Builder().setMaxStreams(3).build().also {
    // Plays at full left and right volume, priority 0, with no loop and at normal rate.
    it.setOnLoadCompleteListener { soundPool, sampleId, status ->
        soundPool.play(soundPlay, 1f, 1f, 0, 0, 1f)
    }
}

private var soundPlay: Int = 0
fun Modifier.soundClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    composed {

        val inspectionMode = LocalInspectionMode.current
        if (inspectionMode) {
            this.clickable(enabled, onClick = onClick)
        } else {
            val context = LocalContext.current
            this.clickable(enabled, onClick = onClick.withSound(context))
        }
    }

fun (() -> Unit).withSound(context: Context? = null): () -> Unit =
    {
        context?.also {
            soundPlay = soundPool.load(
                it,
                R.raw.button_effect_sound,
                1
            )
        }
        invoke()
    }

/**
 * The same, called as withSound({ ... }, context).
 */
@JvmName("withSoundOf")
fun withSound(onClick: () -> Unit, context: Context? = null): () -> Unit = onClick.withSound(context)
