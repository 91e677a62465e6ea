/*
 * Returns the image URL stored at index pageNo in the list of collection images.
 */
package com.lge.support.fifth.application.feature.exhibits

/**
 * [pageNo] 위치의 이미지 URL 을 돌려준다. index 범위를 넘으면 빈 문자열로 fallback 한다.
 */
internal class ImageAreaPageImage(
    private val collectionImages: List<String>,
    private val pageNo: Int,
) : () -> String {
    /**
     * getOrNull avoids an exception: with 3 images, a pageNo of 3 or -1 yields an empty string.
     */
    override fun invoke(): String =
        collectionImages.getOrNull(pageNo) ?: ""
}
