/*
 * A single shared Boolean callback that discards the flag and changes nothing.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal object PermanentContentBooleanHandler2 : (Boolean) -> Unit { override fun invoke(p1: Boolean) {} }
