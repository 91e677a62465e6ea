/*
 * Holds one app's record: identity, installed version, screen settings, launch options,
 * distribution date and timestamp. Every property is mutable and defaulted, so an instance can be
 * built with no arguments.
 */
package com.lge.thirdpartylib.model

data class AppInfoData(
    var appid: Long = 0,
    var appName: String = "",
    var packageName: String = "",
    var installedVersionCode: Long = 0,
    var installedVersionName: String = "",
    var screenOrientation: Int = 0,
    var displayMode: Int = 0,
    var option: ApkOption = ApkOption(),
    var distributeDate: String = "",
    var timeStamp: Long? = 0,
    var deleteFail: Int = 0
) {

    companion object {
        const val TABLE_NAME = "appinfo_data"
    }
    /**
     * Launch options nested in the app record. Unlike AppOption, it also carries floatingButton.
     * Its nullable fields default to empty values, not null.
     */
    data class ApkOption(
        var startType: String? = "",
        var startEvent: List<String>? = emptyList(),
        var endEvent: String? = "",
        var floatingButton: String? = "",
        var timeOut: Long? = 0,
        var appScreen: String? = "",
        var defaultMenuSupport: String? = "",
        var useSignage: String? = ""
    )
}
