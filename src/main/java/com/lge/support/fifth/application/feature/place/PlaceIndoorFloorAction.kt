/*
 * Starts a guide move to the place picked on the indoor floor screen. The selected floor and place
 * index are read from Compose state at call time and mapped to a destination id. That id is sent
 * as an event to the shared view model, and with no valid pick a toast asks for a selection.
 */
package com.lge.support.fifth.application.feature.place

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.util.Utils

/**
 * 선택한 층의 장소로 안내 이동하는 Action
 */
internal class PlaceIndoorFloorAction(
  private val selectedFloor: MutableState<IndoorFloorType>,
  private val selectedPlaceIndex: MutableIntState,
  private val sharedViewModel: SharedViewModel,
  private val context: Context,
  private val selectRequireText: String,
) : () -> Unit {
  override fun invoke() {
    // Stays blank for every floor except 2 and 3, and for any place index outside 0 to 2.
    var moveFloor = ""
    when (selectedFloor.value) {
      IndoorFloorType.Floor2 -> {
        moveFloor = when (selectedPlaceIndex.intValue) {
          0 -> "p500"
          1 -> "p501"
          2 -> "p502"
          else -> ""
        }
      }
      IndoorFloorType.Floor3 -> {
        moveFloor = when (selectedPlaceIndex.intValue) {
          0 -> "p503"
          1 -> "p504"
          2 -> "p505"
          else -> ""
        }
      }
      else -> {}
    }

    // Only floors 2 and 3 act; e.g. Floor3 with index 1 sends a move to p504, while Floor2 with
    // index 5 shows the toast, and other floors do nothing.
    if (listOf(IndoorFloorType.Floor2, IndoorFloorType.Floor3).contains(selectedFloor.value)) {
      if (moveFloor.isNotBlank()) {
        sharedViewModel.receiveEvent(Event.GuideMove(moveFloor, context))
      } else {
        Utils.showCustomToastMessage(context, R.drawable.navi_guide_2, selectRequireText, 600)
      }
    }
  }
}
