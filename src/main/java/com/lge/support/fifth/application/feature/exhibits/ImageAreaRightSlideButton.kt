/*
 * Draws the right-arrow slide button by handing its drawable, the caller's modifier and the
 * enabled flag to the shared ImageAreaSlideButton.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lge.support.fifth.application.R

/**
 * 이미지 영역 우측의 `>` 슬라이드 단추.
 */
@Composable
internal fun ImageAreaRightSlideButton(modifier: Modifier, enabled: Boolean) {
    ImageAreaSlideButton(
        R.drawable.answer_exhibit_image_right_arrow,
        modifier,
        enabled
    )
}
