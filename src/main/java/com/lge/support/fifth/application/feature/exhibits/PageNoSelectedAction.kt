/*
 * Passes a chosen page number unchanged to the room page state in the exhibit view model.
 */
package com.lge.support.fifth.application.feature.exhibits

class PageNoSelectedAction(
    private val exhibitViewModel: ExhibitViewModel
) : (Int) -> Unit {
    override fun invoke(pageNo: Int) {
        exhibitViewModel.updateExhibitRoomPageNo(pageNo)
    }
}
