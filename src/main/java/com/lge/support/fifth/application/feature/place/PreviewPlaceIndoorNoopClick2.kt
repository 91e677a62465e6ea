/*
 * Another no-op callback; invoke returns Unit and changes no state.
 */
package com.lge.support.fifth.application.feature.place

/**
 * 아무 동작도 하지 않는 콜백
 */
internal object PreviewPlaceIndoorNoopClick2 : () -> Unit {
  override fun invoke() = Unit
}
