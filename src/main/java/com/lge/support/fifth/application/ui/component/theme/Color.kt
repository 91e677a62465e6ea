/*
 * Color constants for the theme, given as ARGB values: a dark set, a light set prefixed Gui_, and
 * a few translucent shades. The palette in Theme.kt takes its primary, secondary and background
 * from here.
 */
package com.lge.support.fifth.application.ui.component.theme

import androidx.compose.ui.graphics.Color

val Primary = Color(0xFF219298)
val Secondary = Color(0xFF2A9AD7)
val Accent = Color(0xFFA3DAE8)
val Danger = Color(0xFFFF3B30)
val Warning = Color(0xFFF2C94C)
val Positive = Color(0xFF18D28F)
val Text1 = Color(0xFFF3F4F4)
val Text2 = Color(0xFFB7BBC0)
val Text3 = Color(0xFF9FA4AB)
val TextWhite = Color(0xFFFDFDFD)
val Background1 = Color(0xFF282D3C)
val Background2 = Color(0xFF363E56)
val Background3 = Color(0xFF374761)
val PureWhite = Color(0xFFFCFCFC)
val PureBlack = Color(0xFF030303)
/**
 * This is PureBlack's value at 30% opacity, because copy changes only the alpha.
 */
val PureBlack_alpha_30 = Color(0xFF030303).copy(alpha = 0.3f)
val Gui_Text1 = Color(0xFF1B1C1E)
val Gui_Text2 = Color(0xFF51555A)
val Gui_Text3 = Color(0xFF9FA4AB)
val Gui_Background1 = Color(0xFFF3F4F4)
val Gui_Background2 = Color(0xFFE7E8EA)
val Gui_Background3 = Color(0xFFCFD1D5)

// Tetirary
val Tetirary = Color(0xFF0F4498)

// 중앙 제어 사이트 연결 버튼 색상
val CentralSiteBtn = Color(0xFF7E7974)
val CentralBorder = Color(0xFF5C75AF)

/**
 * The leading byte 0x22 is the alpha, so this white is mostly transparent, unlike the 0xFF colors
 * above.
 */
val chatBtn1 = Color(0x22FFFFFF)
val chatBtn2 = Color(0xFF000000).copy(alpha = 0.8f)
