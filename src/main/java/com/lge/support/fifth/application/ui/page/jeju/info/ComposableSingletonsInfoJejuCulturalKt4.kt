/*
 * Holds one shared composable lambda with no parameters that draws the right-arrow drawable as a
 * plain image.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R
import unnamed.hdp

/**
 * Built once at file level, so every use gets the same instance; the integer goes in as its key
 * and false as the tracked flag.
 */
internal val ComposableSingletonsInfoJejuCulturalKt4 =
    composableLambdaInstance(
        -1488025235,
        false,
        @Composable {
            // A null contentDescription keeps accessibility services from announcing the image.
            // The padding is 14.hdp on every side.
            Image(
                painter = painterResource(id = R.drawable.ic_right_arrow),
                contentDescription = null,
                modifier = Modifier.padding(14.hdp)
            )
        },
    )
