package com.lge.thirdpartylib.model

// EMOTION/VIDEO 디스플레이 정보 데이터 클래스
data class AMFaceInfo(
    var faceEmotionCase: AMFaceEmotionCase = AMFaceEmotionCase.ROBOT_UNKNOWN,
    var customFaceImage: CustomFaceImagefile = CustomFaceImagefile(),
    var customFaceVideo: List<CustomFaceVideoFileList> = listOf(),
)
