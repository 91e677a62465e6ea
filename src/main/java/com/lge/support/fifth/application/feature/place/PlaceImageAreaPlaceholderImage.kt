/*
 * Supplies the image model for one page of the place image area.
 */
package com.lge.support.fifth.application.feature.place

import com.lge.support.fifth.application.R

/**
 * 페이지 번호에 해당하는 Place Image 경로, 없으면 기본 이미지
 */
internal class PlaceImageAreaPlaceholderImage(
  private val placeImages: List<String>,
  private val pageNo: Int,
) : () -> Any {
  /**
   * A pageNo outside the list gives null from getOrNull, so the drawable id is returned; with two
   * images, pageNo 3 yields the drawable, while "a" becomes "a.jpg".
   */
  override fun invoke(): Any = placeImages.getOrNull(pageNo)?.let { "$it.jpg" }
      ?: R.drawable.place_indoor_none_image
}
