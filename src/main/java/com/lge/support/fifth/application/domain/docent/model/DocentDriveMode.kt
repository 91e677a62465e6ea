/*
 * Lists two drive modes, STATIC and MOVING, with no attached data.
 */
package com.lge.support.fifth.application.domain.docent.model

enum class DocentDriveMode {
    STATIC,
    MOVING,
}
