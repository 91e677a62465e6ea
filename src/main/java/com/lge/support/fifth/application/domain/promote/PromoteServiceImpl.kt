/*
 * Keeps one promote POI string as singleton state flow, starting empty and exposed read-only.
 */
package com.lge.support.fifth.application.domain.promote

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class PromoteServiceImpl @Inject constructor(

): PromoteService {

    private val _promotePoi = MutableStateFlow("")
    override val promotePoi: StateFlow<String>
        get() = _promotePoi.asStateFlow()

    override fun setPromotePoi(poi: String) {
        // Setting a string equal to the current one emits nothing, because StateFlow drops equal
        // values.
        _promotePoi.update { poi }
    }
}
