/*
 * Projector reply body. A true status triggers logging of its message.
 */
package com.lge.support.fifth.application.util.projector

data class ProjectorResponse(
    val message: String,
    val status: Boolean
)
