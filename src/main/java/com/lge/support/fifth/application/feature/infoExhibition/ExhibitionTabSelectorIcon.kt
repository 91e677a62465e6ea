/*
 * Supplies the animated pin drawable resource id whenever it is invoked as a function.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import com.lge.support.fifth.application.R

object ExhibitionTabSelectorIcon : () -> Int {
    override fun invoke(): Int = R.drawable.animated_pin
}
