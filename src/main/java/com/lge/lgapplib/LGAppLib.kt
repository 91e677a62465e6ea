/*
 * Exposes static queries to an app-management service through a content provider. Every method
 * first checks isAppManagerInstalled and returns a fixed fallback if that fails. Otherwise it
 * sends contentResolver.call to INTERFACE_URI with one CallMethod value and no argument or extras,
 * then reads a single key from the returned Bundle. List results arrive as a JSON string under
 * "appList" and are decoded with the shared GSON instance. No state is kept between calls, so they
 * can be made in any order.
 */
package com.lge.lgapplib

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.lge.thirdpartylib.model.AppInfoData
import com.lge.thirdpartylib.model.AusInfoData
import com.lge.thirdpartylib.model.CallMethod
import com.lge.thirdpartylib.util.GSON
import com.lge.thirdpartylib.util.INTERFACE_URI
import com.lge.thirdpartylib.util.isAppManagerInstalled

object LGAppLib {
    /**
     * Log tag used only by isRTSMCameraPreview; the other methods log under a literal tag.
     */
    const val TAG = "[AppManager][LGAppLib]"

    /**
     * JvmStatic lets Java callers write LGAppLib.getAPKList(context) without going through
     * INSTANCE, and the same holds for every method below.
     */
    @JvmStatic
    fun getAPKList(context: Context): List<AppInfoData> {
        // Returned on both failure paths, so callers get an empty list rather than null when the
        // service is absent or sends no list.
        val defaultAppList: List<AppInfoData> = listOf()
        if (!context.isAppManagerInstalled()) {
            Log.e("[AppManager][ThirdPartyLibFree]", "getAPPList, AppManager is not installed.")
            return defaultAppList
        }
        val resultBundle: Bundle? =
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.GET_APP_LIST.value,
                null,
                null,
            )
        val appListString = resultBundle?.getString("appList")
        if (appListString != null) {
            // The anonymous TypeToken subclass keeps the List<AppInfoData> element type that
            // erasure would otherwise lose, so Gson builds AppInfoData objects instead of generic
            // maps.
            val type = object : TypeToken<List<AppInfoData>>() {}.type
            val appList: List<AppInfoData> = GSON.fromJson(appListString, type)
            Log.d("[AppManager][ThirdPartyLibFree]", "getAPPList : $appList")
            return appList
        } else {
            Log.e("[AppManager][ThirdPartyLibFree]", "getAPPList, Cannot find app list info")
            return defaultAppList
        }
    }

    @JvmStatic
    fun getLGUITaskID(context: Context): String {
        if (!context.isAppManagerInstalled()) {
            Log.e("[AppManager][ThirdPartyLibFree]", "getLGUITaskID, AppManager is not installed.")
            // A missing service yields an empty string, while a missing Bundle or key below yields
            // the text "Cannot find TaskID", so callers can tell the two failures apart.
            return ""
        }
        val resultBundle: Bundle? =
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.GET_LGUI_TASKID.value,
                null,
                null,
            )
        val taskID = resultBundle?.getString("taskid") ?: "Cannot find TaskID"
        Log.d("[AppManager][ThirdPartyLibFree]", "getLGUITaskID : $taskID")
        return taskID
    }

    @JvmStatic
    fun isForeground(context: Context): Boolean {
        if (!context.isAppManagerInstalled()) {
            Log.e("[AppManager][ThirdPartyLibFree]", "isForeground, AppManager is not installed.")
            return false
        }
        val resultBundle =
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.GET_FOREGROUND_NAME.value,
                null,
                null,
            )
        // Bundle.getBoolean already returns false for an absent key, and the elvis covers a null
        // Bundle, so any failure reads as not in the foreground.
        val res = resultBundle?.getBoolean("foreground") ?: false
        Log.d("[AppManager][ThirdPartyLibFree]", "isForeground : $res")
        return res
    }

    @JvmStatic
    fun getAPKListByAUS(context: Context): List<AusInfoData> {
        val defaultAppList: List<AusInfoData> = listOf()
        if (!context.isAppManagerInstalled()) {
            Log.e("[AppManager][ThirdPartyLibFree]", "getAPKListByAUS, AppManager is not installed.")
            return defaultAppList
        }
        val resultBundle: Bundle? =
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.GET_APP_LIST_FROM_AUS.value,
                null,
                null,
            )
        val appListString = resultBundle?.getString("appList")
        if (appListString != null) {
            // Same decoding as getAPKList, but into AusInfoData elements.
            val type = object : TypeToken<List<AusInfoData>>() {}.type
            val appList: List<AusInfoData> = GSON.fromJson(appListString, type)
            Log.d("[AppManager][ThirdPartyLibFree]", "getAPKListByAUS : $appList")
            return appList
        } else {
            Log.e("[AppManager][ThirdPartyLibFree]", "getAPKListByAUS, Cannot find app list info")
            return defaultAppList
        }
    }

    @JvmStatic
    /**
     * isRTSMCameraPreview : RTSM 여부
     */
    fun isRTSMCameraPreview(context: Context): Boolean {
        if (!context.isAppManagerInstalled()) {
            Log.e(TAG, "isRTSMCameraPreview, AppManager is not installed.")
            return false
        }
        val resultBundle =
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.IS_RTSM_CAMERAPREVIEW_MODE.value,
                null,
                null,
            )
        val res = resultBundle?.getBoolean("isRTSMCameraPreview") ?: false
        Log.d(TAG, "isRTSMCameraPreview : $res")
        return res
    }
}
