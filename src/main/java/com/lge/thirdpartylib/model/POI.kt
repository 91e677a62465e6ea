/*
 * Holds a point's code, name, x/y position, degree, building and floor index, all defaulting to
 * empty or zero.
 */
package com.lge.thirdpartylib.model

data class POI(
    var code: String = "",
    var name: String = "",
    var x: Float = 0F,
    var y: Float = 0F,
    var degree: Float = 0F,
    var buildingCode: String = "",
    var floorIndex: String = "",
)
