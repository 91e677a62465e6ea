package com.example.core_db.model

//AR핀 정보
data class ArPinPos(
    val x: Double = 0.0,
    val y: Double = 0.0,
    val z: Double = 0.0
)
