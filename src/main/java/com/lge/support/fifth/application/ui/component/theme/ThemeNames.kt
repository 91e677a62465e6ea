package com.lge.support.fifth.application.ui.component.theme

import androidx.compose.ui.graphics.Color

// The pages name the colours of Color.kt in lower case.
val primary = Primary
val secondary = Secondary
val positive = Positive
val danger = Danger
val text1 = Text1
val text2 = Text2
val text3 = Text3
val textWhite = TextWhite
val background1 = Background1
val background2 = Background2
val background3 = Background3
val pureWhite = PureWhite
val pureBlack = PureBlack
val gui_Text1 = Gui_Text1
val gui_Text2 = Gui_Text2
val gui_Background2 = Gui_Background2
val tetirary = Tetirary
val centralSiteBtn = CentralSiteBtn
val centralBorder = CentralBorder
val primary500 = Primary
val secondary_alpha_50 = Secondary.copy(alpha = 0.5f)
val textNeutral00 = TextWhite
val bg = Background1
val chatBlue = Color(0xFF2F6BFF)
val backgroundSkyBlue3 = Color(0xFFCDE7F7)

// The components name the typographies of Type.kt in lower case.
val nationalMuseum = NationalMuseum
val nationalChat = NationalChat
val nationalEtc = NationalEtc
