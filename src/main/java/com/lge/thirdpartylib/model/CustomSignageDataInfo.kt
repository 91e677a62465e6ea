/*
 * Mutable settings for one signage item; defaults are an image, an empty path, a duration of 5000
 * and muted.
 */
package com.lge.thirdpartylib.model

data class CustomSignageDataInfo(
    var customSignageContentType: SignageMediaType = SignageMediaType.IMAGE,
    var customFilePath: String = "",
    var durationTimer: Long = 5000,
    var mute: Boolean = true
)
