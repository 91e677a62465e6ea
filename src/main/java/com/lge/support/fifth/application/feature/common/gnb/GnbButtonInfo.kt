/*
 * Bundles one button's label, image resource id, active flag and click action.
 */
package com.lge.support.fifth.application.feature.common.gnb

data class GnbButtonInfo(
    val text: String,
    val image: Int,
    val isActive: Boolean = false,
    val onClick: () -> Unit
)
