/*
 * Fills SubTitleContent's content slot with a row of drawable images, spaced 24 design units apart
 * and scaled to the screen height through hdp.
 */
package com.lge.support.fifth.application.ui.page.common.admin

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.ui.component.admin.SubTitleContent
import unnamed.hdp

/** A sub-title row whose content is the given pictures, side by side. */
@Composable
internal fun SubImageTitleContent(@StringRes subText: Int, imageIds: List<Int>) {
    SubTitleContent(subText) {
        Row(horizontalArrangement = Arrangement.spacedBy(24.hdp)) {
            // Each entry must be a drawable resource id. The images carry no content description,
            // so accessibility services skip them.
            imageIds.forEach { Image(painter = painterResource(it), contentDescription = null) }
        }
    }
}
