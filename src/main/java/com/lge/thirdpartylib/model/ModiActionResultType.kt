package com.lge.thirdpartylib.model

/**
 * 동작의 결과 for ModiActionResult
 * NONE - 동작 결과 알림을 받지 않음
 * SUCCESS - 성공
 * ERROR - 실패
 **/
enum class ModiActionResultType {
    /**
     * NONE is the default in ModiActionResult, so results carry it unless set.
     */
    NONE, SUCCESS, ERROR
}
