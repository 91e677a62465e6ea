/*
 * Builds a key by joining the id, title and showroom title with underscores, so id 3, title A and
 * showroom B give 3_A_B.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import com.lge.support.fifth.application.ui.component.jeju.GridItem

internal object GridItemKeyFactory : (GridItem) -> String {
    override fun invoke(item: GridItem): String =
        "${item.id}_${item.title}_${item.showroomTitle}"
}
