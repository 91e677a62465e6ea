/*
 * DocentType callback that discards the chosen type, so invoking it has no effect.
 */
package com.lge.support.fifth.application.feature.docent

import com.lge.support.fifth.application.domain.model.DocentType

internal object DocentSelectTypeCallback : (DocentType) -> Unit {
    override fun invoke(it: DocentType) {}
}
