package com.lge.support.fifth.application.domain.model

/**
 * 로봇의 타입을 구분하는 변수
 */
enum class RobotType { Robot1, Robot2 }
