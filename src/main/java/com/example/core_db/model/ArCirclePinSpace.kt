package com.example.core_db.model

//원형의 핀 공간 좌표
data class ArCirclePinSpace(
    val centerPosX: Double = 0.0,
    val centerPosY: Double = 0.0,
    val radius: Double = 0.0
)
