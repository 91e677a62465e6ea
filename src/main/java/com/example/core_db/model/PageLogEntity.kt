package com.example.core_db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

// 페이지로그 엔티티
@Entity(tableName = "page_log")
data class PageLogEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0, // 페이지 로그 unique id

    val robotId: String, // 페이지 로그에 해당하는 로봇 아이디

    @ColumnInfo(name = "datetime") val timestamp: LocalDateTime, // 페이지 진입 시점

    val pageType: String, // 페이지 타입

    val pageId: String, // 페이지 아이디

    val pageName: String, // 페이지 이름

    val robotBatteryRate: Int, // 로봇 배터리 잔량

    val serviceLanguage: String, // 선택된 서비스 언어

    val disabledPersonYn: String, // 장애인 여부

    val updatedAt: LocalDateTime = LocalDateTime.now() // 페이지 로그가 생성된 시점
)
