package com.example.core_db.model

/**
 * A default entry has time 0 and stays unchecked until set.
 */
data class TimeSchTypeItem(
    val time:Int = 0,//시간
    val schType:Int = 0,//스케줄 종류
    val schStart:Int = 0,//시작
    val schEnd:Int = 0,//끝
    val checked:Boolean = false//활성비활성여부
)
