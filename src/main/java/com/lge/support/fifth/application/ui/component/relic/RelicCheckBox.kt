/*
 * Draws a stateless check box as one image that swaps between a checked and an unchecked drawable,
 * and reports taps through a callback with no ripple. The caller owns the checked state and must
 * flip it in onClick, as the preview does.
 */
package com.lge.support.fifth.application.ui.component.relic

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.magnifier.noRippleClickable

/**
 * When isChecked is omitted, the box shows as checked.
 */
@Composable
fun RelicCheckBox(
    modifier: Modifier = Modifier,
    isChecked: Boolean = true,
    onClick: () -> Unit = {},
) {
    Box(modifier) {
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the image takes clicks, so taps elsewhere in the outer Box do nothing.
            Image(
                modifier = Modifier.noRippleClickable { onClick() },
                painter = painterResource(if (isChecked) R.drawable.jeju_check_true else R.drawable.jeju_check_false),
                contentDescription = "Check Box",
            )
        }
    }
}

@CLOiPreviews
@Composable
private fun PreviewTest() {
    var isChecked by remember { mutableStateOf(true) }
    // Toggling inside onClick recomposes with the new value, so true becomes false and the
    // unchecked drawable appears.
    RelicCheckBox(
        isChecked = isChecked,
        onClick = { isChecked = !isChecked },
    )
}
