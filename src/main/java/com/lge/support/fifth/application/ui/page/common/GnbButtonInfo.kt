/*
 * Holds one button's text, integer image, click callback and active flag, which defaults to false.
 */
package com.lge.support.fifth.application.ui.page.common

data class GnbButtonInfo(
    val text: String,
    val image: Int,
    val isActive: Boolean = false,
    val onClick: () -> Unit
)
