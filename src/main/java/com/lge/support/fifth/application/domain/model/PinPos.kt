/*
 * Holds an integer x and y pair, both defaulting to zero.
 */
package com.lge.support.fifth.application.domain.model

data class PinPos(val x: Int = 0, val y: Int = 0)
