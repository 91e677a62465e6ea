/*
 * Mutable holder for one BumperActionType, defaulting to EMPTY.
 */
package com.lge.thirdpartylib.model

data class BumperResult(
    var actionType: BumperActionType = BumperActionType.EMPTY
)
