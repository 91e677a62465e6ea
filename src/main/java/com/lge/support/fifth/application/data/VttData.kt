/*
 * Mutable record pairing a start and end time with an emotion label.
 */
package com.lge.support.fifth.application.data

data class VttData(
    var sTime: Int = 0,
    var eTime: Int = 0,
    var emotion: String = ""
)
