/*
 * Ignores every exhibits type it receives, so calling it has no effect.
 */
package com.lge.support.fifth.application.feature.exhibits

import com.lge.support.fifth.application.domain.model.ExhibitsType

object PreviewTestExhibitsTypeHandler : (ExhibitsType) -> Unit {
    override fun invoke(it: ExhibitsType) {}
}
