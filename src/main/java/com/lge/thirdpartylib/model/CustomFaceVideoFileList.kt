/*
 * Holds a single custom file path string, empty by default.
 */
package com.lge.thirdpartylib.model

data class CustomFaceVideoFileList(
    var customFilePath:String = ""
)
