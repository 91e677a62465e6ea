package com.example.core_cloi

/**
 * Failure outcomes split into MOVE_FAIL, DOCKING_FAIL and the specific FAILED_* causes.
 */
enum class RobotState {
    // 일반 상태
    NORMAL,
    // 수령 후 도킹 이탈 상태
    UNDOCKING,
    // 이동 상태
    MOVING,
    // 충전 상태
    CHARGING,
    // 도킹 상태
    DOCKING,
    // 도킹 실패
    DOCKING_FAIL,
    // 초기화 상태
    INITIALIZE,
    // 비상 상태
    EMERGENCY,
    // 이동 준비 상태
    EMERGENCY_RELEASE,
    // 이동 실패 상태
    MOVE_FAIL,
    // 범퍼충돌
    FAILED_BUMPER,
    // 에러
    FAILED_ETC,
    // 구역이탈
    FAILED_ZONE
}
