/*
 * Mutable record of a feature and app entry, with the feature stored as an LDBFeature name string.
 */
package com.lge.thirdpartylib.model

data class AMServiceLDBResult (
    var featureName: String = LDBFeature.FEATURE_AM_UNKNOWN.name,
    var appName: String = "",
    var packageName: String = "",
    var appOption: AppOption? = null,
    var thirdPartyAPI: String? = null,
    var runType: String = "",
)
