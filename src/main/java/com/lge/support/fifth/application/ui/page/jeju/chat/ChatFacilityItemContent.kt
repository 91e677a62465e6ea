/*
 * Renders one facility entry as a fixed-size rounded text button in a lazy grid cell, showing its
 * display text. Presses go through ChatFacilityItemClick to the shared handler.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.ui.component.RoundedTextBtn
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.typoLabel

import unnamed.hdp

class ChatFacilityItemContent(
    private val facList: List<ChatQueryItem>,
    private val language: String,
    private val onClickButton: (inStr: String, display: String) -> Unit

) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // Unlike the collection button, this passes background3 where that one passes pureWhite,
        // so the same colour value feeds both this argument and the border.
        RoundedTextBtn(
            Modifier.size(460.hdp, 160.hdp),
            ChatFacilityItemClick(onClickButton, facList, index),
            facList[index].display,
            if (language == "en") {
                // Only the exact code "en" takes style 31, and every other value uses 36.
                typoLabel(31)
            } else {
                typoLabel(36)
            } ,
            background3,
            BorderStroke(2.hdp, background3),
            RoundedCornerShape(24.dp),
            PaddingValues(horizontal = 32.hdp, vertical = 20.hdp),
            false
        )
    }
}
