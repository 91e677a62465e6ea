/*
 * Lower-case top-level getters that forward to the colour and typography values defined elsewhere
 * in this theme package, so pages can use either spelling. Each getter is evaluated on every read
 * and holds no cached value of its own.
 */
package com.lge.support.fifth.application.ui.component.theme

import androidx.compose.ui.graphics.Color

// The pages name the colours of Color.kt in lower case.
val primary get() = Primary
val secondary get() = Secondary
val positive get() = Positive
val danger get() = Danger
val text1 get() = Text1
val text2 get() = Text2
val text3 get() = Text3
val textWhite get() = TextWhite
val background1 get() = Background1
val background2 get() = Background2
val background3 get() = Background3
val pureWhite get() = PureWhite
val pureBlack get() = PureBlack
val gui_Text1 get() = Gui_Text1
val gui_Text2 get() = Gui_Text2
val gui_Background2 get() = Gui_Background2
val tetirary get() = Tetirary
val centralSiteBtn get() = CentralSiteBtn
val centralBorder get() = CentralBorder
val primary500 get() = Primary
/**
 * Builds a new Color on each read: Secondary with its alpha set to half.
 */
val secondary_alpha_50 get() = Secondary.copy(alpha = 0.5f)
val textNeutral00 get() = TextWhite
val bg get() = Background1
/**
 * These three getters return literal colours rather than aliases of a theme value.
 */
val chatBlue get() = Color(0xFF2F6BFF)
val chatTeal get() = Color(0xFF008080)
val backgroundSkyBlue3 get() = Color(0xFFCDE7F7)

// The components name the typographies of Type.kt in lower case.
val nationalMuseum get() = NationalMuseum
val nationalChat get() = NationalChat
val nationalEtc get() = NationalEtc
