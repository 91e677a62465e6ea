/*
 * Admin action that stops the pending database update through AdminViewModel.
 */
package com.lge.support.fifth.application.feature.common.admin

internal class CancelUpdateAction(
    private val adminViewModel: AdminViewModel
) : () -> Unit {
    override fun invoke() = adminViewModel.cancelUpdate()
}
