/*
 * Stateless singleton callback; invoking it performs no work at all.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal object ImageAreaNoOp : () -> kotlin.Unit {
    override fun invoke() {
    }
}
