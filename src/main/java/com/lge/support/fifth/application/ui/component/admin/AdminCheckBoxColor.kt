/*
 * Supplies Material checkbox colours from three caller-chosen colours, animating changes while the
 * checkbox is enabled. Each colour method picks a target from the enabled flag and the toggle
 * state. It returns that target through animateColorAsState with a short tween, or as an
 * unanimated state when disabled.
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

class AdminCheckBoxColor(
    private val checkedBoxColor: Color,
    private val uncheckedBoxColor: Color,
    private val uncheckedBorderColor: Color,
) : CheckboxColors {
    /**
     * Durations are in milliseconds: moving into On or Indeterminate takes 50, and moving to Off
     * takes the slower 100.
     */
    private val boxInDuration = 50
    private val boxOutDuration = 100

    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> {
        // The checkmark target is always opaque white, and only the tween length depends on the
        // state.
        val target = Color(0xFFFFFFFF)
        return animateColorAsState(
            target,
            tween(
                durationMillis = if (state == ToggleableState.Off) boxOutDuration else boxInDuration
            )
        )
    }

    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val target = when {
            enabled -> when (state) {
                // Indeterminate shares the checked fill, so a partly selected box looks the same
                // as a checked one.
                ToggleableState.On, ToggleableState.Indeterminate -> checkedBoxColor
                ToggleableState.Off -> uncheckedBoxColor
            }

            else -> uncheckedBoxColor
        }
        return if (enabled) {
            animateColorAsState(
                target,
                tween(
                    durationMillis = if (state == ToggleableState.Off) boxOutDuration else boxInDuration
                )
            )
        } else {
            // A disabled box shows the unchecked colour at once, whatever its state, with no
            // animation.
            rememberUpdatedState(target)
        }
    }

    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val target = when {
            enabled -> when (state) {
                // When on, the border takes the checked fill colour, so it matches the filled box.
                ToggleableState.On, ToggleableState.Indeterminate -> checkedBoxColor
                ToggleableState.Off -> uncheckedBorderColor
            }

            else -> uncheckedBorderColor
        }
        return if (enabled) {
            animateColorAsState(
                target,
                tween(
                    durationMillis = if (state == ToggleableState.Off) boxOutDuration else boxInDuration
                )
            )
        } else {
            rememberUpdatedState(target)
        }
    }
}
