/*
 * Immutable value for one docent entry; data-class equality compares all four fields, and
 * DocentScenario lookups rely on it.
 */
package com.lge.support.fifth.application.domain.docent.model

import com.lge.support.fifth.application.domain.navigator.NavRoute

data class DocentInfo(
    val docentId: String = "",
    val poi: String = "",
    val videoUri: String = "",
    val movePageId: NavRoute = NavRoute.MoveDocent,
)
