/*
 * A string callback object that ignores its argument, so calling it has no effect.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal object PermanentContentStringHandler9 : (String) -> Unit { override fun invoke(p1: String) {} }
