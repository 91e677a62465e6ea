/*
 * A no-op index callback for pickers whose selection needs no handling.
 */
package com.lge.support.fifth.application.ui.component.admin

internal object DropDownPickerEmptyCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
