/*
 * Groups the flags, tint colors and click handlers that decide which parts of the exhibition map
 * are drawn and how they respond.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.ui.graphics.Color

/**
 * The six flags must always be given, while the tint colors and click handlers default to null.
 */
data class ExhibitionMapOption(
    val isShowCentralAsiaMap: Boolean,
    val isShowSoutheastAsiaMap: Boolean,
    val isShowTitle: Boolean,
    val isShowExhibitZone: Boolean,
    val isShowExhibitArea: Boolean,
    val isShowRecommendedExhibit: Boolean,

    val centralAsiaMapTintColor: Color? = null,
    val southeastAsiaMapTintColor: Color? = null,

    val onCentralAsiaInfoClicked: (() -> Unit)? = null,
    val onSoutheastAsiaInfoClicked: (() -> Unit)? = null
)
