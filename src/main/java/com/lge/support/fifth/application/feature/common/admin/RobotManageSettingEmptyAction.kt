/*
 * Shared no-op callback for admin settings entries needing an action.
 */
package com.lge.support.fifth.application.feature.common.admin

internal val RobotManageSettingEmptyAction = object : () -> Unit {
    override fun invoke() { }
}
