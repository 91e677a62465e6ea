package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.ui.graphics.painter.Painter

/**
 * 프로그램 정보
 */
internal data class ProgramContent(
    val title: String,
    val content: String,
    val location: String,
    val image: Painter,
    val period: String,
)
