/*
 * A single shared string callback that drops the text it receives and changes nothing.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal object PermanentContentStringHandler8 : (String) -> Unit { override fun invoke(p1: String) {} }
