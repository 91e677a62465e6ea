package com.lge.thirdpartylib.model

// Signage 정보 데이터 클래스
data class AMSignageInfo(
    var customSignageDataInfo: List<CustomSignageDataInfo> = listOf(),
)
