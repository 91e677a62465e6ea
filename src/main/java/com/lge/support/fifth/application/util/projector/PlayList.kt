package com.lge.support.fifth.application.util.projector

/**
 * file_name : 모션 정보가 담긴 파일명
 */
data class PlayList(
    val file_name: String
)
