/*
 * Mutable touch sample: action code, pointer count and per-pointer x and y coordinate lists.
 */
package com.lge.thirdpartylib.model

data class TouchEventInfo(
    var action: Int,
    var pointerCount: Int = 0,
    var xPos: List<Float> = listOf(),
    var yPos: List<Float> = listOf()
)
