package com.example.core_db.model

/**
 * All fields default to zero and unchecked, so a default entry starts inactive.
 */
data class ReservedTerminateItem (
    val dayOfWeek: Int = 0, //요일
    val startTime: Int = 0, //예약 시작시간
    val endTime:Int = 0,//예약 종료시간
    val checked:Boolean = false//활성비활성여부
)
