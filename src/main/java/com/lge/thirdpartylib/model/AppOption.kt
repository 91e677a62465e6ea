/*
 * Holds the same launch options as AppInfoData.ApkOption, without floatingButton, and its nullable
 * fields default to empty values.
 */
package com.lge.thirdpartylib.model

data class AppOption(
    var startType: String? = "",
    var startEvent: List<String>? = emptyList(),
    var endEvent: String? = "",
    var timeOut: Long? = 0,
    var appScreen: String? = "",
    var defaultMenuSupport: String? = "",
    var useSignage: String? = ""
)
