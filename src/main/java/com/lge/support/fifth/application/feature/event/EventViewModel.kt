/*
 * Hilt view model that asks the information service to load events and republishes its event list
 * flow.
 */
package com.lge.support.fifth.application.feature.event

import androidx.lifecycle.ViewModel

import com.lge.support.fifth.application.data.model.EventData
import com.lge.support.fifth.application.domain.information.InformationService

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class EventViewModel @Inject constructor(
    informationService: InformationService
) : ViewModel() {
    init {
        // Runs once per view model instance, so each new screen instance triggers a fresh fetch.
        informationService.fetchEventList()
    }

    val infoEventData: StateFlow<List<EventData>> = informationService.getInfoEventData()
}
