/*
 * One of three identical no-op callbacks; invoking it has no side effects.
 */
package com.lge.support.fifth.application.feature.place

/**
 * 아무 동작도 하지 않는 콜백
 */
internal object PreviewPlaceIndoorNoopClick1 : () -> Unit {
  override fun invoke() = Unit
}
