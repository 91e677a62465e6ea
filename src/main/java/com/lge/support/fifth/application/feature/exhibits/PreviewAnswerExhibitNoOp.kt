/*
 * Singleton callback that does nothing when invoked, used where a lambda is required.
 */
package com.lge.support.fifth.application.feature.exhibits

/**
 * PreviewAnswerExhibit 에서 쓰이는 동작 없는 콜백.
 */
internal object PreviewAnswerExhibitNoOp : () -> Unit {
    override fun invoke() {}
}
