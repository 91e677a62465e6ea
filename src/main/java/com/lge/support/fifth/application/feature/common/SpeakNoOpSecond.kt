/*
 * Another do-nothing () -> Unit object, distinct from and unequal to SpeakNoOpFirst.
 */
package com.lge.support.fifth.application.feature.common

internal data object SpeakNoOpSecond : () -> Unit {
    override fun invoke() = Unit
}
