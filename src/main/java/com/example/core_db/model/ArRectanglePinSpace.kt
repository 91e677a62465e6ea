package com.example.core_db.model

//사각형 핀 공간 좌표
data class ArRectanglePinSpace(
    val topLeftX: Double = 0.0,
    val topLeftY: Double = 0.0,
    val topRightX: Double = 0.0,
    val topRightY: Double = 0.0,
    val bottomLeftX: Double = 0.0,
    val bottomLeftY: Double = 0.0,
    val bottomRightX: Double = 0.0,
    val bottomRightY: Double = 0.0,
    val angle: Double = 0.0
)
