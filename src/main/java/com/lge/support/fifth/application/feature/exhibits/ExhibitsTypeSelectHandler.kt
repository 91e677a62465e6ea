/*
 * Handles a chosen exhibits type as one callback: it stores the type, then switches the docent
 * type to Exhibits.
 */
package com.lge.support.fifth.application.feature.exhibits

import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.ExhibitsType

class ExhibitsTypeSelectHandler(
    private val setExhibitsType: (ExhibitsType) -> Unit,
    private val setDocentType: (DocentType) -> Unit
) : (ExhibitsType) -> Unit {
    override fun invoke(buttonId: ExhibitsType) {
        // Every call sets the exhibits type first and the docent type second.
        setExhibitsType(buttonId)
        setDocentType(DocentType.Exhibits)
    }
}
