/*
 * Opens the indoor screen of the selected floor by sending a navigation event to the shared view
 * model, with the place route as parent.
 */
package com.lge.support.fifth.application.feature.place

import androidx.compose.runtime.MutableState

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel

/**
 * PlaceIndoor의 Navigate Action
 */
internal class PlaceIndoorNavigateAction(
  private val sharedViewModel: SharedViewModel,
  private val selectedFloor: MutableState<IndoorFloorType>,
) : () -> Unit {
  override fun invoke() {
    // The when is used as a value and covers every floor, so a new IndoorFloorType entry needs a
    // matching route here or the code will not compile.
    sharedViewModel.receiveEvent(Event.Navigate(navigationRoute = when (selectedFloor.value) {
      IndoorFloorType.FloorB1 -> NavRoute.PlaceIndoorB1f
      IndoorFloorType.Floor1 -> NavRoute.PlaceIndoor1f
      IndoorFloorType.Floor2 -> NavRoute.PlaceIndoor2f
      IndoorFloorType.Floor3 -> NavRoute.PlaceIndoor3f
      IndoorFloorType.Floor4 -> NavRoute.PlaceIndoor4f
      IndoorFloorType.FloorRooftop -> NavRoute.PlaceIndoorRooftop
    }, parentRoute = NavRoute.Place))
  }
}
