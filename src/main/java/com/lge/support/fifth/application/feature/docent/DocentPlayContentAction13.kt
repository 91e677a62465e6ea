package com.lge.support.fifth.application.feature.docent

/**
 * A no-argument callback object whose invocation performs no work.
 */
internal object DocentPlayContentAction13 : () -> Unit {
    override fun invoke() {
    }
}
