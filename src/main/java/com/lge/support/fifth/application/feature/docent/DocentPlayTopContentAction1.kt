package com.lge.support.fifth.application.feature.docent

/**
 * A no-argument callback object whose invocation performs no work.
 */
internal object DocentPlayTopContentAction1 : () -> Unit {
    override fun invoke() {
    }
}
