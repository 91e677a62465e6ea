/*
 * Holds the event list for the try-now screens, taken from InformationService when the view model
 * is created.
 */
package com.lge.support.fifth.application.feature.experience

import androidx.lifecycle.ViewModel
import com.lge.support.fifth.application.data.model.EventData
import com.lge.support.fifth.application.domain.information.InformationService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class TryViewModel @Inject constructor(informationService: InformationService): ViewModel() {
    val tryNowEventData: StateFlow<List<EventData>>

    init {
        // On each construction fetchEventList runs before getInfoEventData. The StateFlow returned
        // by getInfoEventData is kept as tryNowEventData, so its values come from the service.
        tryNowEventData = informationService.run {
            fetchEventList()
            getInfoEventData()
        }
    }
 }
