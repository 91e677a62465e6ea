/*
 * Exposes the current promote POI string as observable state, with a setter.
 */
package com.lge.support.fifth.application.domain.promote

import kotlinx.coroutines.flow.StateFlow

interface PromoteService {
    val promotePoi: StateFlow<String>
    fun setPromotePoi(poi: String)
}
