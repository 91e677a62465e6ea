/*
 * A second callable that also delegates to AdminViewModel.cancelUpdate when invoked.
 */
package com.lge.support.fifth.application.feature.common.admin

internal class CancelUpdateAction2(
    private val adminViewModel: AdminViewModel
) : () -> Unit {
    override fun invoke() = adminViewModel.cancelUpdate()
}
