/*
 * Mutable holder for a single custom file path, empty by default.
 */
package com.lge.thirdpartylib.model

data class CustomFaceImagefile(
    var customFilePath:String = ""
)
