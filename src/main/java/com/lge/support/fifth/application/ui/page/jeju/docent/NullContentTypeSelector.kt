/*
 * Returns null for every input, whatever value is passed in.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

private object NullContentTypeSelector : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
