package com.lge.support.fifth.application.domain.model

// 현재 충전중인 시점의 타입을 담기 위한 ENUM 클래스
enum class ChargeState {
    /**
     * Normal is the only non-charging value, and AppState starts with it.
     */
    Admin, // 관리자
    Battery, // 배터리
    Time, // 시간
    Normal, // 기본 (충전 X)
}
