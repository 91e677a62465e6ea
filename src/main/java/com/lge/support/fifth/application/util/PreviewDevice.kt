package com.lge.support.fifth.application.util

/**
 * @description composable preview device setting
 */
object PreviewDevice {
    /**
     * Portrait 1080x1920 px at 320 dpi, which is 540x960 dp.
     */
    const val LG_CLOi =
        "spec:id=reference_phone,shape=Normal,width=1080,height=1920,unit=px,dpi=320"

    //비율에 따라 device 만들수 있음
}
