/*
 * Returns a DocentItem's docentId, boxed as Any, for whatever item is given.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

private object DocentIdKeySelector : (DocentItem) -> Any {
    override fun invoke(item: DocentItem): Any = item.docentId
}
