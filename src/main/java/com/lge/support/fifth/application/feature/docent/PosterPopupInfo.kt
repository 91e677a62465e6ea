/*
 * Groups four required Int values for a room's poster popup.
 */
package com.lge.support.fifth.application.feature.docent

private data class PosterPopupInfo(
    val roomTitle: Int,
    val posterImg: Int,
    val exhibitionTitle: Int,
    val description: Int,
)
