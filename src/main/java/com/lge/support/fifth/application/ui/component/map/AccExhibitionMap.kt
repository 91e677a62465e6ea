/*
 * AccExhibitionMap that ignores both region flags and renders nothing.
 */
package com.lge.support.fifth.application.ui.component.map

import androidx.compose.runtime.Composable

@Composable
fun AccExhibitionMap(
    isShowCentralAsia: Boolean,
    isShowSoutheastAsia: Boolean
) {
}
