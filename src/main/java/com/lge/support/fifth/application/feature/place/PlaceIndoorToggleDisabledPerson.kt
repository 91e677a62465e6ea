/*
 * Flips the disabled person setting: reads the current value from the app state at call time and
 * passes its negation to the shared view model.
 */
package com.lge.support.fifth.application.feature.place

import androidx.compose.runtime.State

import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.feature.common.SharedViewModel

/**
 * 장애인 여부 토글 Action
 */
internal class PlaceIndoorToggleDisabledPerson(
  private val sharedViewModel: SharedViewModel,
  private val store: State<AppState>,
) : () -> Unit {
  override fun invoke() {
    sharedViewModel.setDisabledPersonValue(!store.value.disabledPerson)
  }
}
