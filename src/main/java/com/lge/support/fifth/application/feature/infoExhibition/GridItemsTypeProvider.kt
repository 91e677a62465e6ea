/*
 * Returns null for every argument, whatever its value.
 */
package com.lge.support.fifth.application.feature.infoExhibition

object GridItemsTypeProvider : (Any?) -> Nothing? { override fun invoke(p1: Any?): Nothing? = null }
