/*
 * Marker predicate that accepts every MarkerInfo, so filtering with it keeps all markers.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import com.lge.support.fifth.application.ui.component.jeju.MarkerInfo

object AlwaysTrueMarkerFilter : (MarkerInfo) -> Boolean {

    override fun invoke(it: MarkerInfo): Boolean = true

}
