package com.lge.support.fifth.application.domain.model

/**
 * QI service에 필요한 기능을 interface로 선언
 */
interface QIWordListener {
    fun initService()
    fun finishService()
    /**
     * The implementation may call this repeatedly until the service accepts the request.
     */
    fun startListening()
    fun stopListening()
}
