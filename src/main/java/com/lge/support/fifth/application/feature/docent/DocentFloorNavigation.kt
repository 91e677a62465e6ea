/*
 * Turns a floor tap into a navigation event. It picks the target route from the floor and the
 * current robot type, and always passes Exhibit as the second route.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.compose.runtime.State

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.exhibits.ExhibitFloorType

internal class DocentFloorNavigation(
    private val floor: ExhibitFloorType,
    private val sharedViewModel: SharedViewModel,
    private val robotType: State<RobotType>,
) : () -> Unit {
    override fun invoke() {
        // Only Floor2 and Floor3 navigate; any other floor makes the call do nothing.
        when (floor) {
            ExhibitFloorType.Floor2 -> sharedViewModel.receiveEvent(
                Event.Navigate(
                    when (robotType.value) {
                        RobotType.Robot1 -> NavRoute.ExhibitDocent2fAdd
                        RobotType.Robot2 -> NavRoute.ExhibitDocent3f
                    },
                    NavRoute.Exhibit,
                ),
            )

            // On Floor3 the routes are swapped: Robot1 gets the 2f route and Robot2 gets the 3f
            // Add route.
            ExhibitFloorType.Floor3 -> sharedViewModel.receiveEvent(
                Event.Navigate(
                    when (robotType.value) {
                        RobotType.Robot1 -> NavRoute.ExhibitDocent2f
                        RobotType.Robot2 -> NavRoute.ExhibitDocent3fAdd
                    },
                    NavRoute.Exhibit,
                ),
            )

            else -> Unit
        }
    }
}
