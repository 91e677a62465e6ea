/*
 * Lets the UI read the service's three state streams directly.
 */
package com.lge.support.fifth.application.domain.ar

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ArViewModel @Inject constructor(private val arService: ArService) : ViewModel() {
    /**
     * These are captured once, when the view model is built.
     */
    val nowPoiLocationInfo = arService.poiLocationInfo
    val arContents = arService.arContents
    val arMinimapInfo = arService.arMinimapInfo
}
