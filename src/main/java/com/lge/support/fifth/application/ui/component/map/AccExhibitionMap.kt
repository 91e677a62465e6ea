/*
 * Actual AccExhibitionMap that ignores both region flags and renders nothing.
 */
package com.lge.support.fifth.application.ui.component.map

import androidx.compose.runtime.Composable

@Composable
actual fun AccExhibitionMap(
    isShowCentralAsia: Boolean,
    isShowSoutheastAsia: Boolean
) {
}
