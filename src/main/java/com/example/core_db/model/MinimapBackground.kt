/*
 * Holds a minimap background image string with its width and height.
 */
package com.example.core_db.model

data class MinimapBackground(
    val width: Int = 0,
    val height: Int = 0,
    val image: String = ""
)
