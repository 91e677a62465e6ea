/*
 * Draws a default circular progress indicator centered in a box whose size, position and other
 * styling come entirely from the modifier the caller passes.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ImageLoadingProgressbar(modifier: Modifier) {
    Box(modifier = modifier) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
