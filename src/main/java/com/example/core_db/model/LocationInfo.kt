package com.example.core_db.model

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor.
 */
data class LocationInfo(
    val  idx : Int = 0,
    val poi : String = "",
    val arrived : String = "",
    val compId : String = "",
    val name : String = "",
)
