/*
 * Pairs an error type label with a message, both defaulting empty.
 */
package com.lge.thirdpartylib.model

data class ErrorResult(
    var errorType: String = "",
    var msg: String = ""
)
