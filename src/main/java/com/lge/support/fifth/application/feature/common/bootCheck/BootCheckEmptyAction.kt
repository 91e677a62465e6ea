/*
 * Singleton no-argument callback whose invocation does nothing at all.
 */
package com.lge.support.fifth.application.feature.common.bootCheck

object BootCheckEmptyAction: (() -> Unit) {
    override fun invoke() {
    }
}
