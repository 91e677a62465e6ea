/*
 * Material shape sizes used by ClobotTheme, with small and medium sharing a 4dp radius.
 */
package com.lge.support.fifth.application.ui.component.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(7.dp)
)
