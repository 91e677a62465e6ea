/*
 * Supplies the colors a Material Checkbox asks for: a white checkmark, and a box fill and border
 * that switch between the checked color and the unchecked colors. While enabled, each change
 * animates over 50 ms when the target state is On or Indeterminate and over 100 ms when it is Off.
 * While disabled, the colors show the unchecked look whatever the state, and they are returned at
 * once without animating. The three methods share only the constructor colors and the two duration
 * fields.
 */
package com.lge.support.fifth.application.ui.component.admin

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

class CentralCheckBoxColor(
    private val checkedBoxColor: Color,
    private val uncheckedBoxColor: Color,
    private val uncheckedBorderColor: Color,
) : CheckboxColors {

    /**
     * Durations in milliseconds: the shorter one applies when moving to On or Indeterminate, the
     * longer one when moving to Off.
     */
    private val BoxInDuration = 50
    private val BoxOutDuration = 100

    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> {
        // The checkmark target is opaque white in every state, and only the tween length depends
        // on the state.
        val target = Color(0xFFFFFFFF)
        val duration = if (state == ToggleableState.Off) BoxOutDuration else BoxInDuration
        return animateColorAsState(
            target,
            tween(durationMillis = duration)
        )
    }

    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> {

        // `enabled` is tested first, so a disabled box that is checked still gets
        // uncheckedBoxColor, and Indeterminate is drawn the same as On.
        val target = when {
            !enabled -> uncheckedBoxColor
            ToggleableState.On == state || ToggleableState.Indeterminate == state -> checkedBoxColor
            ToggleableState.Off == state -> uncheckedBoxColor
            else -> uncheckedBoxColor
        }

        return if (enabled) {
            animateColorAsState(
                target,
                tween(durationMillis = if (state == ToggleableState.Off) BoxOutDuration else BoxInDuration)
            )
        } else {
            // The disabled branch wraps the target in a State so it returns the same type as the
            // animated branch, and it applies the color immediately.
            rememberUpdatedState(
                target
            )
        }
    }

    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val target = when {
            !enabled -> uncheckedBorderColor
            // A checked box uses checkedBoxColor for its border too, so the fill and the edge
            // match, while unchecked boxes keep a separate border color.
            ToggleableState.On == state || ToggleableState.Indeterminate == state -> checkedBoxColor
            ToggleableState.Off == state -> uncheckedBorderColor
            else -> uncheckedBorderColor
        }

        return if (enabled) {
            animateColorAsState(
                target,
                tween(durationMillis = if (state == ToggleableState.Off) BoxOutDuration else BoxInDuration)
            )
        } else {
            rememberUpdatedState(
                target
            )
        }
    }
}
