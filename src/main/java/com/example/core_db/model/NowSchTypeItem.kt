/*
 * Holds two integers, schType and schInterval, both zero by default.
 */
package com.example.core_db.model

data class NowSchTypeItem(
    val schType : Int = 0,
    val schInterval : Int = 0,
)
