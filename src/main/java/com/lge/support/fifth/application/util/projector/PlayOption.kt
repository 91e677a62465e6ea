package com.lge.support.fifth.application.util.projector

/**
 * loop : true 면 무한 반복 false 이면 1회 반복
 * play_default_on_end : 모션 재생이 끝나면 기본 모션으로 변환 여부
 */
data class PlayOption (
    val loop : Boolean = false ,
    val play_default_on_end : Boolean = true
)
