/*
 * Accepts a selected tab string and ignores it, so selecting changes nothing.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal object ExhibitionTabSelectorOnSelect : (String) -> Unit { override fun invoke(p1: String) {} }
