/*
 * The third no-op callback; calling it does nothing and returns Unit.
 */
package com.lge.support.fifth.application.feature.place

/**
 * 아무 동작도 하지 않는 콜백
 */
internal object PreviewPlaceIndoorNoopClick3 : () -> Unit {
  override fun invoke() = Unit
}
