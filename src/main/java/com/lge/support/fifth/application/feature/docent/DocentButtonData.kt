/*
 * Holds image and title resource IDs for one docent button.
 */
package com.lge.support.fifth.application.feature.docent

internal data class DocentButtonData(
    val docentImageRes: Int,
    val docentTitleRes: Int,
)
