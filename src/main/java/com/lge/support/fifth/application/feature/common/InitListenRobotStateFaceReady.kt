/*
 * Reads the face-detect readiness flag from an AppState; the result may be null.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

internal object InitListenRobotStateFaceReady : (AppState) -> Boolean? {
    override fun invoke(it: AppState): Boolean? = it.isFaceDetectReady
}
