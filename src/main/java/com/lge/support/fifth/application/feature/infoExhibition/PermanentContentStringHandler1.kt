/*
 * A single shared string callback that discards its argument and changes nothing.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal object PermanentContentStringHandler1 : (String) -> Unit { override fun invoke(p1: String) {} }
