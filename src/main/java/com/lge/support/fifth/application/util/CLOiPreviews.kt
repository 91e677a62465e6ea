package com.lge.support.fifth.application.util

import androidx.compose.ui.tooling.preview.Preview

/**
 * @title해당 annotation 붙어있을시 하단의 값들 대로 preview 생성 후 default 후 확인
 */
@Preview(
    device = PreviewDevice.LG_CLOi
)
/**
 * Runtime retention; composables annotated with this preview on the LG_CLOi device.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class CLOiPreviews
