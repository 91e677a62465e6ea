/*
 * Callable wrapper that passes its stored Context to appRestart on invocation.
 */
package com.lge.support.fifth.application.feature.common.admin

import android.content.Context

internal class AppRestartAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() = appRestart(context)
}
