/*
 * Pairs an integer resource id with the ExhibitsType it belongs to.
 */
package com.lge.support.fifth.application.feature.exhibits

import com.lge.support.fifth.application.domain.model.ExhibitsType

data class ExhibitImage(
    val resId: Int,
    val id: ExhibitsType
)
