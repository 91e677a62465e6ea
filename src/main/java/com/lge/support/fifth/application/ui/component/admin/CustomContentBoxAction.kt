/*
 * A reusable no-op action object; invoking it does nothing.
 */
package com.lge.support.fifth.application.ui.component.admin

internal object CustomContentBoxAction : () -> Unit {
    override fun invoke() {}
}
