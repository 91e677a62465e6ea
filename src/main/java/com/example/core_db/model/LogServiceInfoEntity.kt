package com.example.core_db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

// 서비스 정보 관리 엔티티
@Entity(tableName = "service_info")
data class LogServiceInfoEntity(
    @PrimaryKey val id: Int = 1,
    @ColumnInfo(name = "date") val lastPageLogSentAt: LocalDateTime // 로봇 마지막 페이지로그 전송시간, 로봇의 이전 페이지로그 전송시점을 알기 위함
)
