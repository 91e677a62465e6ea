/*
 * Fills a Row with one exhibit label: a fixed drawable, a 16.hdp gap, then a white heading built
 * from a string resource.
 */
package com.lge.support.fifth.application.ui.page.jeju.collection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import unnamed.hdp

/**
 * As a RowScope extension, it must be called inside a Row, so the image, spacer and text sit left
 * to right in call order.
 */
val collectionExhibitContent: @Composable RowScope.() -> Unit = {
    Image(
        painterResource(id = R.drawable.collection_exhibit_2),
        contentDescription = null
    )

    Spacer(modifier = Modifier.width(16.hdp))

    Text(
        text = stringResource(id = R.string.collection_exhibit_b2),
        color = textWhite,
        style = typoHeading(32)
    )
}
