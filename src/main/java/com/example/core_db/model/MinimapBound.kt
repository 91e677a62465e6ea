/*
 * Holds a minimap bound as x, y, w and h doubles, each defaulting to 0.0.
 */
package com.example.core_db.model

data class MinimapBound(
    val x: Double = 0.0,
    val y: Double = 0.0,
    val w: Double = 0.0,
    val h: Double = 0.0
)
