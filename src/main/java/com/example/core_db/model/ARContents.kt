package com.example.core_db.model

import android.os.Environment
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room stores the list and pin-space fields only through type converters registered on the
 * database. The imagePath default is recomputed whenever a default is used.
 */
@Entity(tableName = "arContents")
data class ARContents(
    @PrimaryKey(autoGenerate = true) val pinNum: Int = 0,
    val pinName: String = "제주박물관1",
    val contentsNum: String = "C_001",    // 컨텐츠 번호
    val contentName: List<String> = emptyList(),   // 컨텐츠 제목
    val imagePath: String = Environment.getExternalStorageDirectory().getPath() + "/jeju_am",        // PATH
    val contentsInfo: String = "",      // 컨텐츠 설명
    val serviceEndDate: Int = 0,      // 서비스 유효 기간
    val serviceRank: String = "A",   // 사용 우선 순위
    val remainTime: Int = 10,         // 예상 프로모션 시간
    val shapeType: Int = 0,
    var pinRecSpace: ArRectanglePinSpace = ArRectanglePinSpace(),   // 현재 좌표에서 직사각형 형태로 울타리의 거리
    var pinCircleSpace: ArCirclePinSpace = ArCirclePinSpace(),      // 현재 좌표에서 원형태로 울타리의 거리
    var pinLoc: ArPinPos = ArPinPos()
)
