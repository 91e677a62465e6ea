/*
 * A reusable no-op action object; invoking it does nothing.
 */
package com.lge.support.fifth.application.ui.component.admin

internal object CustomRadioButtonAction : () -> Unit {
    override fun invoke() {}
}
