/*
 * Immutable alert state holding visibility, title, message and a click callback.
 */
package com.lge.support.fifth.application.domain.model

data class AlertState(
    val visible: Boolean,
    val title: String,
    val message: String,
    val onClick: () -> Unit
) {
}
