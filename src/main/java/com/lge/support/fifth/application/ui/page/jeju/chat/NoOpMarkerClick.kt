/*
 * Marker click handler that ignores the clicked MarkerInfo and has no effect at all.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import com.lge.support.fifth.application.ui.component.jeju.MarkerInfo

object NoOpMarkerClick : (MarkerInfo) -> Unit {

    /**
     * Do nothing.
     */
    override fun invoke(result: MarkerInfo) = Unit

}
