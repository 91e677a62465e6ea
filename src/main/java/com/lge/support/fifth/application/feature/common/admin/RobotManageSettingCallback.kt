/*
 * Provides a shared no-argument callback whose invocation changes no state.
 */
package com.lge.support.fifth.application.feature.common.admin

object RobotManageSettingCallback : () -> Unit {
    // Intentionally does nothing
    override fun invoke() {}
}
