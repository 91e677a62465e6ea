/*
 * A click callback that does nothing; invoking it only returns Unit.
 */
package com.lge.support.fifth.application.feature.place

/**
 * 아무 동작도 하지 않는 콜백
 */
internal object PlaceIndoorContentNoopClick : () -> Unit {
  override fun invoke() = Unit
}
