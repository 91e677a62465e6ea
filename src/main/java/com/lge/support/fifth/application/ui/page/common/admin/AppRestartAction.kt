/*
 * Holds a Context so appRestart can be passed as a no-argument function.
 */
package com.lge.support.fifth.application.ui.page.common.admin

import android.content.Context

class AppRestartAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        appRestart(context)
    }
}
