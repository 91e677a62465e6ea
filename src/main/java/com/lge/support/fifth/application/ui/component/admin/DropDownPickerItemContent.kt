/*
 * Draws one dropdown entry's label, using the theme text color and label style.
 */
package com.lge.support.fifth.application.ui.component.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.lge.support.fifth.application.ui.component.theme.gui_Text1
import com.lge.support.fifth.application.ui.component.theme.typoLabel

internal class DropDownPickerItemContent(private val item: String) {
    @Composable
    operator fun RowScope.invoke() = Text(item, color = gui_Text1, style = typoLabel(28))
}
