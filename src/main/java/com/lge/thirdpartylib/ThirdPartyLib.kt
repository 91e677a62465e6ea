/*
 * Lets a client app drive two content providers through ContentResolver.call: the one at
 * INTERFACE_URI, gated by isAppManagerInstalled, for robot movement, POI lookups, media, signage,
 * face display and floating buttons, and the one at VOICE_AGENT_INTERFACE_URI, gated by
 * isVoiceAgentInstalled, for listening triggers, speech synthesis and recognition. Each public
 * method checks that the target app is installed, either itself or through the overload it
 * delegates to. It then sends a CallMethod value plus an optional argument Bundle and reads one
 * key from the reply. If the app is missing or the key is absent, it falls back to false, "" or an
 * empty list. Structured arguments and list replies travel as JSON strings through the shared GSON
 * instance. Several voice methods follow their voice call with a package-tagged call to the
 * INTERFACE_URI provider, in that order.
 */
package com.lge.thirdpartylib

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.gson.reflect.TypeToken
import com.lge.thirdpartylib.model.AMFaceEmotionCase
import com.lge.thirdpartylib.model.AMFaceInfo
import com.lge.thirdpartylib.model.AMSignageInfo
import com.lge.thirdpartylib.model.CallMethod
import com.lge.thirdpartylib.model.CustomFaceVideoFileList
import com.lge.thirdpartylib.model.CustomSignageDataInfo
import com.lge.thirdpartylib.model.EscortInfo
import com.lge.thirdpartylib.model.FacilityPoi
import com.lge.thirdpartylib.model.POI
import com.lge.thirdpartylib.model.VoicePlayInfo
import com.lge.thirdpartylib.util.GSON
import com.lge.thirdpartylib.util.INTERFACE_URI
import com.lge.thirdpartylib.util.VOICE_AGENT_INTERFACE_URI
import com.lge.thirdpartylib.util.isAppManagerInstalled
import com.lge.thirdpartylib.util.isVoiceAgentInstalled

import java.lang.reflect.Type

object ThirdPartyLib {
    /**
     * Every Log line in this object uses this tag, so filtering logcat by it shows all traffic to
     * both providers.
     */
    const val TAG = "[AppManager][ThirdPartyLibFree]"

    // AppManager

    @JvmStatic
    fun requestThirdPartyAppFinish(context: Context): Boolean {
        // Stays false when the app is missing or the provider returns no Bundle.
        var result = false
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_THIRDPARTYAPP_FINISH.value,
                null,
                null
            )
            // Bundle.getBoolean yields false for a missing key, and the elvis covers a null reply,
            // so only an explicit true from the provider returns true.
            result = bundle?.getBoolean("FinishResult") ?: false
            Log.d(TAG, "requestThirdPartyAppFinish = $result")
        } else {
            Log.e(TAG, "requestThirdPartyAppFinish, AppManager is not installed.")
        }
        return result
    }

    /**
     * Returns the provider's floor index string. It returns "" when the app is missing, the reply
     * is null, or "FloorIndex" is absent or empty, so callers only need an isEmpty check.
     */
    @JvmStatic
    fun getCurrentFloorIndex(context: Context): String {
        // Declared nullable because Bundle.getString can return null. The else branch below puts
        // "" back in that case, so the closing !! cannot throw.
        var result: String? = ""
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.GET_CURRENT_FLOOR_INDEX.value,
                null,
                null
            )
            result = bundle?.getString("FloorIndex")
            // Comparing with true treats null and "" alike: a null result makes the safe call
            // yield null, which is not true, so both cases take the else branch.
            if (result?.isNotEmpty() == true) {
                Log.d(TAG, "getCurrentFloorIndex : $result")
            } else {
                result = ""
                Log.e(TAG, "FloorIndex is null.")
            }
        } else {
            Log.e(TAG, "getCurrentFloorIndex, AppManager is not installed.")
        }
        // At this point result is either a non-empty reply string or "". The !! only narrows the
        // type.
        return result!!
    }

    /**
     * Same pattern as getCurrentFloorIndex, reading "BuildingIndex". The result is never null, and
     * "" covers every failure.
     */
    @JvmStatic
    fun getCurrentBuildingIndex(context: Context): String {
        var result: String? = ""
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.GET_CURRENT_BUILDING_INDEX.value,
                null,
                null
            )
            result = bundle?.getString("BuildingIndex")
            if (result?.isNotEmpty() == true) {
                Log.d(TAG, "getCurrentBuildingIndex : $result")
            } else {
                result = ""
                Log.e(TAG, "BuildingIndex is null.")
            }
        } else {
            Log.e(TAG, "getCurrentBuildingIndex, AppManager is not installed.")
        }
        return result!!
    }

    /**
     * Asks the voice provider to start listening and returns its reply under the key "result". The
     * method returns false both when VoiceAgent is absent and when the provider declines, and the
     * caller cannot tell these apart.
     */
    @JvmStatic
    fun requestStartListeningTrigger(context: Context): Boolean {
        var result = false
        if (context.isVoiceAgentInstalled()) {
            val bundle = context.contentResolver.call(
                VOICE_AGENT_INTERFACE_URI,
                CallMethod.REQUEST_START_LISTENING_TRIGGER.value,
                null,
                null
            )
            result = bundle?.getBoolean("result") ?: false
            Log.d(TAG, "requestStartListeningTrigger : $result")
        } else {
            Log.e(TAG, "requestStartListeningTrigger, VoiceAgent is not installed.")
        }
        return result
    }

    /**
     * The reply Bundle is discarded, so the caller learns nothing about whether the stop took
     * effect. Only the log line records the attempt.
     */
    @JvmStatic
    fun requestStopListeningTrigger(context: Context) {
        if (context.isVoiceAgentInstalled()) {
            context.contentResolver.call(
                VOICE_AGENT_INTERFACE_URI,
                CallMethod.REQUEST_STOP_LISTENING_TRIGGER.value,
                null,
                null
            )
            Log.d(TAG, "requestStopListeningTrigger")
        } else {
            Log.e(TAG, "requestStopListeningTrigger, VoiceAgent is not installed.")
        }
    }

    /**
     * Fetches facility POIs as a JSON array string under "poiList" and decodes it into FacilityPoi
     * objects. Returns an empty list when the app is missing or the key is absent.
     */
    @JvmStatic
    fun getPOIList(context: Context): List<FacilityPoi> {
        return if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.GET_POI_LIST.value,
                null,
                null
            )
            val poiListString = bundle?.getString("poiList")
            // Only null is rejected here. An empty string still goes to Gson, unlike the edu file
            // list methods, which use isNullOrEmpty.
            if (poiListString != null) {
                // An anonymous TypeToken subclass keeps the full generic type List<FacilityPoi> at
                // runtime, which erasure would otherwise reduce to a raw List. Gson needs it to
                // build FacilityPoi elements instead of generic maps.
                val type: Type = object : TypeToken<List<FacilityPoi?>?>() {}.type
                // If the string is malformed JSON, Gson throws a parse exception. Nothing here
                // catches it, so it propagates out of getPOIList.
                val poiList: List<FacilityPoi> = GSON.fromJson(poiListString, type)
                Log.d(TAG, "getPOIList : $poiList")
                poiList
            } else {
                Log.e(TAG, "getPOIList, Cannot find poi list info")
                listOf()
            }
        } else {
            Log.e(TAG, "getPOIList, AppManager is not installed.")
            listOf()
        }
    }

    /**
     * totalEnable is sent unchanged under "totalEnable", and the provider decides what it selects.
     * The decoded POI list follows the same null-only check as getPOIList.
     */
    @JvmStatic
    fun getNormalPOIList(context: Context, totalEnable:Boolean = false): List<POI> {
        return if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.GET_NORMAL_POI_LIST.value,
                null,
                Bundle().apply {
                    putBoolean("totalEnable", totalEnable)
                })
            val normalPoiListString = bundle?.getString("normalPoiList")
            if (normalPoiListString != null) {
                val type: Type = object : TypeToken<List<POI?>?>() {}.type
                val normalPoiList: List<POI> = GSON.fromJson(normalPoiListString, type)
                Log.d(TAG, "getNormalPOIList : $normalPoiList")
                normalPoiList
            } else {
                Log.e(TAG, "getNormalPOIList, Cannot find normal poi list info")
                listOf()
            }
        } else {
            Log.e(TAG, "getNormalPOIList, AppManager is not installed.")
            listOf()
        }
    }

    @JvmStatic
    fun getNormalPOIList(context: Context): List<POI> {
        return getNormalPOIList(context, false)
    }

    /**
     * Lists the image file names the provider reports under "imageList". An empty list means the
     * app is missing, the key is absent or the string is empty.
     */
    @JvmStatic
    fun getEduImageFileList(context: Context): List<String> {
        return if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.GET_IMAGE_FILE_LIST.value,
                null,
                null
            )
            val imageListString = bundle?.getString("imageList")
            // isNullOrEmpty rejects both null and "", so Gson is only ever handed non-empty text
            // here.
            if (!imageListString.isNullOrEmpty()) {
                val type: Type = object : TypeToken<List<String?>?>() {}.type
                val imageList: List<String> = GSON.fromJson(imageListString, type)
                Log.d(TAG, "getEduImageFileList : $imageList")
                imageList
            } else {
                Log.e(TAG, "getEduImageFileList, Cannot find audio list info")
                listOf()
            }
        } else {
            Log.e(TAG, "getEduImageFileList, AppManager is not installed.")
            listOf()
        }
    }

    /**
     * Sends fileName unchanged under "imageFile". It is not checked against getEduImageFileList,
     * and the method returns true only if the provider answers true under "showEduImage".
     */
    @JvmStatic
    fun showEduImage(context: Context, fileName: String): Boolean {
        var result = false
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_SHOW_IMAGE_FILE.value,
                null,
                Bundle().apply {
                    putString("imageFile", fileName)
                }
            )

            result = bundle?.getBoolean("showEduImage") ?: false
            Log.d(TAG, "showEduImage = $result")
        } else {
            Log.e(TAG, "showEduImage, AppManager is not installed.")
        }
        return result
    }

    /**
     * Counterpart to showEduImage. The reply is ignored, so no outcome is reported back.
     */
    @JvmStatic
    fun hideEduImage(context: Context) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_HIDE_IMAGE_FILE.value,
                null,
                null
            )
            Log.d(TAG, "hideEduImage")
        } else {
            Log.e(TAG, "hideEduImage, AppManager is not installed.")
        }
    }

    /**
     * Same decode path as getEduImageFileList, reading "audioList". The element type is String, so
     * each entry is a bare file name.
     */
    @JvmStatic
    fun getEduAudioFileList(context: Context): List<String> {
        return if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.GET_AUDIO_FILE_LIST.value,
                null,
                null
            )
            val audioListString = bundle?.getString("audioList")
            if (!audioListString.isNullOrEmpty()) {
                val type: Type = object : TypeToken<List<String?>?>() {}.type
                val audioList: List<String> = GSON.fromJson(audioListString, type)
                Log.d(TAG, "getEduAudioFileList : $audioList")
                audioList
            } else {
                Log.e(TAG, "getEduAudioFileList, Cannot find audio list info")
                listOf()
            }
        } else {
            Log.e(TAG, "getEduAudioFileList, AppManager is not installed.")
            listOf()
        }
    }

    /**
     * Sends fileName under "audioFile" and reads the provider's boolean under "playEduAudio". The
     * method returns false when the app is missing.
     */
    @JvmStatic
    fun playEduAudio(context: Context, fileName: String): Boolean {
        var result = false
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_PLAY_AUDIO_FILE.value,
                null,
                Bundle().apply {
                    putString("audioFile", fileName)
                }
            )

            result = bundle?.getBoolean("playEduAudio") ?: false
            Log.d(TAG, "playEduAudioFile = $result")
        } else {
            Log.e(TAG, "playEduAudioFile, AppManager is not installed.")
        }
        return result
    }

    /**
     * Counterpart to playEduAudio. It is fire-and-forget, with the reply ignored.
     */
    @JvmStatic
    fun stopEduAudio(context: Context) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_STOP_AUDIO_FILE.value,
                null,
                null
            )
            Log.d(TAG, "stopEduAudioFile")
        } else {
            Log.e(TAG, "stopEduAudioFile, AppManager is not installed.")
        }
    }

    /**
     * Same decode path as the image and audio lists, reading "videoList". It returns an empty list
     * for a missing app, a null reply or an empty string.
     */
    @JvmStatic
    fun getEduVideoFileList(context: Context): List<String> {
        return if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.GET_VIDEO_FILE_LIST.value,
                null,
                null
            )
            val videoListString = bundle?.getString("videoList")
            if (!videoListString.isNullOrEmpty()) {
                val type: Type = object : TypeToken<List<String?>?>() {}.type
                val videoList: List<String> = GSON.fromJson(videoListString, type)
                Log.d(TAG, "getEduVideoFileList : $videoList")
                videoList
            } else {
                Log.e(TAG, "getEduVideoFileList, Cannot find video list info")
                listOf()
            }
        } else {
            Log.e(TAG, "getEduVideoFileList, AppManager is not installed.")
            listOf()
        }
    }

    /**
     * Sends fileName under "videoFile" and returns the provider's boolean under "playEduVideo".
     */
    @JvmStatic
    fun playEduVideo(context: Context, fileName: String): Boolean {
        var result = false
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_PLAY_VIDEO_FILE.value,
                null,
                Bundle().apply {
                    putString("videoFile", fileName)
                }
            )

            result = bundle?.getBoolean("playEduVideo") ?: false
            Log.d(TAG, "playEduVideo = $result")
        } else {
            Log.e(TAG, "playEduVideo, AppManager is not installed.")
        }
        return result
    }

    /**
     * Counterpart to playEduVideo. The reply is ignored.
     */
    @JvmStatic
    fun stopEduVideo(context: Context) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_STOP_VIDEO_FILE.value,
                null,
                null
            )
            Log.d(TAG, "stopEduVideo")
        } else {
            Log.e(TAG, "stopEduVideo, AppManager is not installed.")
        }
    }

    /**
     * filename goes out under "filename". The method returns true only if the provider replies
     * true under "requestSnapshot".
     */
    @JvmStatic
    fun requestSnapshot(context: Context, filename: String): Boolean {
        var result = false
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_SNAPSHOT.value,
                null,
                Bundle().apply {
                    putString("filename", filename)
                }
            )

            result = bundle?.getBoolean("requestSnapshot") ?: false
            Log.d(TAG, "requestSnapshot = $result")
        } else {
            Log.e(TAG, "requestSnapshot, AppManager is not installed.")
        }
        return result
    }

    /**
     * This form sends a bare poiId string under "poiId". The other overload sends JSON instead,
     * under a different key.
     */
    @JvmStatic
    fun requestEscort(context: Context, poiId: String): Boolean {
        var result = false
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_ESCORT.value,
                null,
                Bundle().apply {
                    putString("poiId", poiId)
                }
            )
            result = bundle?.getBoolean("requestEscort") ?: false
            Log.d(TAG, "requestEscort : $poiId")
        } else {
            Log.e(TAG, "requestEscort, AppManager is not installed.")
        }
        return result
    }

    /**
     * Uses the same CallMethod as the single-argument form, but wraps poiId and restartEnable in
     * EscortInfo and sends it as JSON under "escortInfo". The two overloads differ only in which
     * argument key is present.
     */
    @JvmStatic
    fun requestEscort(context: Context, poiId: String, restartEnable: Boolean): Boolean {
        var result = false
        if (context.isAppManagerInstalled()) {
            val escortInfo = EscortInfo(poiId, restartEnable)
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_ESCORT.value,
                null,
                Bundle().apply {
                    putString("escortInfo", GSON.toJson(escortInfo))
                }
            )
            result = bundle?.getBoolean("requestEscort") ?: false
            Log.d(TAG, "requestEscort : $poiId")
        } else {
            Log.e(TAG, "requestEscort, AppManager is not installed.")
        }
        return result
    }

    /**
     * Returns the provider's boolean under "requestPhotoService". The method returns false when
     * the app is absent.
     */
    @JvmStatic
    fun requestPhotoService(context: Context): Boolean {
        var result = false
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_PHOTO_SERVICE.value,
                null,
                null
            )
            result = bundle?.getBoolean("requestPhotoService") ?: false
            Log.d(TAG, "requestPhotoService = $result")
        } else {
            Log.e(TAG, "requestPhotoService, AppManager is not installed.")
        }
        return result
    }

    /**
     * Reports a user interaction timeout to the provider and returns its reply under
     * "onUserInteractionTimeout".
     */
    @JvmStatic
    fun onUserInteractionTimeout(context: Context): Boolean {
        var result = false
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.USER_INTERACTION_TIMEOUT.value,
                null,
                null
            )
            result = bundle?.getBoolean("onUserInteractionTimeout") ?: false
            Log.d(TAG, "onUserInteractionTimeout = $result")
        } else {
            Log.e(TAG, "onUserInteractionTimeout, AppManager is not installed.")
        }
        return result
    }

    /**
     * A false result covers both "not in cruise mode" and "app not installed", so callers cannot
     * distinguish the two from the return value alone.
     */
    @JvmStatic
    fun isCruiseMode(context: Context): Boolean {
        var result = false
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.IS_CRUISE_MODE.value,
                null,
                null
            )
            result = bundle?.getBoolean("isCruiseMode") ?: false
            Log.d(TAG, "isCruiseMode : $result")
        } else {
            Log.e(TAG, "isCruiseMode, AppManager is not installed.")
        }
        return result
    }

    /**
     * There are three possible outcomes. The method returns "" when the app is missing and "no
     * rtsp url" when the reply is null or lacks "rtsp_url"; otherwise it returns the provider's
     * string, so an isEmpty check alone misses the second case.
     */
    @JvmStatic
    fun requestPreviewUrl(context: Context): String {
        var result = ""
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_PREVIEW.value,
                null,
                null
            )
            result = bundle?.getString("rtsp_url") ?: "no rtsp url"
            Log.d(TAG, "requestPreviewUrl :$result")
        } else {
            Log.e(TAG, "requestPreviewUrl, AppManager is not installed.")
        }
        return result
    }

    /**
     * Fire-and-forget request, with the reply ignored. It pairs with requestCruiseResume.
     */
    @JvmStatic
    fun requestCruisePause(context: Context) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_CRUISE_PAUSE.value,
                null,
                null
            )
            Log.d(TAG, "requestCruisePause")
        } else {
            Log.e(TAG, "requestCruisePause, AppManager is not installed.")
        }
    }

    /**
     * Fire-and-forget request, with the reply ignored.
     */
    @JvmStatic
    fun requestCruiseResume(context: Context) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_CRUISE_RESUME.value,
                null,
                null
            )
            Log.d(TAG, "requestCruiseResume")
        } else {
            Log.e(TAG, "requestCruiseResume, AppManager is not installed.")
        }
    }

    /**
     * Reads "cruiseControlAvailable" from the reply. The method returns false when the app is
     * missing or the key is absent.
     */
    @JvmStatic
    fun cruiseControlAvailable(context: Context): Boolean {
        var result = false
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.CRUISE_CONTROL_AVAILABLE.value,
                null,
                null
            )

            result = bundle?.getBoolean("cruiseControlAvailable") ?: false
            Log.d(TAG, "cruiseControlAvailable : $result")
        } else {
            Log.e(TAG, "cruiseControlAvailable, AppManager is not installed.")
        }
        return result
    }

    /**
     * distance and velocity are sent as doubles under "distance" and "velocity". There is no range
     * check here, so zero or negative values reach the provider unchanged, and the reply is
     * discarded.
     */
    @JvmStatic
    fun requestMoveForward(context: Context, distance: Double, velocity: Double) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_MOVE_FORWARD.value,
                null,
                Bundle().apply {
                    putDouble("distance", distance)
                    putDouble("velocity", velocity)
                }
            )
            Log.d(TAG, "requestMoveForward distance:$distance, velocity:$velocity")
        } else {
            Log.e(TAG, "requestMoveForward, AppManager is not installed.")
        }
    }

    /**
     * Alias that forwards all arguments to requestMoveForward, so both names behave identically.
     */
    @JvmStatic
    fun moveForward(context: Context, distance: Double, velocity: Double) {
        requestMoveForward(context, distance, velocity)
    }


    /**
     * Fire-and-forget stop request, with the reply ignored.
     */
    @JvmStatic
    fun requestStopMove(context: Context) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_STOP_MOVE.value,
                null,
                null
            )
            Log.d(TAG, "requestStopMove")
        } else {
            Log.e(TAG, "requestStopMove, AppManager is not installed.")
        }
    }

    /**
     * Alias for requestStopMove.
     */
    @JvmStatic
    fun stopMove(context: Context) {
        requestStopMove(context)
    }

    /**
     * degree is sent as a Float under "degree" without any bounds check. For example, 720f is
     * passed on as is.
     */
    @JvmStatic
    fun requestRotateRobot(context: Context, degree: Float) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_ROTATE_ROBOT.value,
                null,
                Bundle().apply {
                    putFloat("degree", degree)
                }
            )
            Log.d(TAG, "requestRotateRobot degree:$degree")
        } else {
            Log.e(TAG, "requestRotateRobot, AppManager is not installed.")
        }
    }

    /**
     * Alias for requestRotateRobot.
     */
    @JvmStatic
    fun rotateRobot(context: Context, degree: Float) {
        requestRotateRobot(context, degree)
    }

    /**
     * Fire-and-forget pause request. It pairs with requestResumeMove.
     */
    @JvmStatic
    fun requestPauseMove(context: Context) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_PAUSE_MOVE.value,
                null,
                null
            )
            Log.d(TAG, "requestPauseMove")
        } else {
            Log.e(TAG, "requestPauseMove, AppManager is not installed.")
        }
    }
    /**
     * Fire-and-forget resume request, with the reply ignored.
     */
    @JvmStatic
    fun requestResumeMove(context: Context) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_RESUME_MOVE.value,
                null,
                null
            )
            Log.d(TAG, "requestResumeMove")
        } else {
            Log.e(TAG, "requestResumeMove, AppManager is not installed.")
        }
    }

    /**
     * Sends only "poiId". The provider receives no velocity key from this overload.
     */
    @JvmStatic
    fun requestMoveToPOI(context: Context, poiId: String) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_MOVE_TO_POI.value,
                null,
                Bundle().apply {
                    putString("poiId", poiId)
                }
            )
            Log.d(TAG, "requestMoveToPOI poiId:$poiId")
        } else {
            Log.e(TAG, "requestMoveToPOI, AppManager is not installed.")
        }
    }

    /**
     * Alias for the single-argument requestMoveToPOI.
     */
    @JvmStatic
    fun moveToPOI(context: Context, poiId: String) {
        requestMoveToPOI(context, poiId)
    }

    /**
     * Uses the same CallMethod as the overload above. The only difference the provider sees is the
     * extra Float under "velocity".
     */
    @JvmStatic
    fun requestMoveToPOI(context: Context, poiId: String, velocity: Float) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_MOVE_TO_POI.value,
                null,
                Bundle().apply {
                    putString("poiId", poiId)
                    putFloat("velocity", velocity)
                }
            )
            Log.d(TAG, "requestMoveToPOI poiId:$poiId")
        } else {
            Log.e(TAG, "requestMoveToPOI, AppManager is not installed.")
        }
    }

    /**
     * Validates the signage content locally before contacting the provider, and returns false
     * without any provider call when validation fails.
     */
    @JvmStatic
    fun requestBackDisplaySignage(
        context: Context,
        signageInfo: AMSignageInfo
    ): Boolean {
        // The install check comes first, so a missing app returns false before the content is
        // inspected.
        if (!context.isAppManagerInstalled()) {
            Log.e(TAG, "requestBackDisplaySignage, AppManager is not installed.")
            return false
        }

        // An empty content list is rejected here instead of being sent to the provider.
        if (signageInfo.customSignageDataInfo.isEmpty()) {
            Log.d(TAG, "requestBackDisplaySignage, Contents Error")
            return false
        }

        // A single entry with an empty customFilePath rejects the whole request. For example, with
        // three entries whose second path is "", the method returns false and nothing is sent.
        for (customSignageDataList: CustomSignageDataInfo in signageInfo.customSignageDataInfo) {
            if (customSignageDataList.customFilePath.isEmpty()) {
                Log.d(TAG, "requestBackDisplaySignage, The content file path does not exist.")
                return false
            }
        }

        // The whole AMSignageInfo is serialized, so every field reaches the provider, including
        // fields not validated above.
        val bundle = context.contentResolver.call(
            INTERFACE_URI,
            CallMethod.REQUEST_BACKDISPLAY_SIGNAGE.value,
            null,
            Bundle().apply {
                putString("signageInfo", GSON.toJson(signageInfo))
            }
        )
        // The result is true only when the provider answers true under
        // "requestBackDisplaySignage".
        val result = bundle?.getBoolean("requestBackDisplaySignage") ?: false
        Log.d(TAG, "requestBackDisplaySignage : $result")
        return result
    }

    @JvmStatic
    fun requestBackDisplayStopAndReturn(context: Context) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_BACKDISPLAY_STOP_RETURN.value,
                null,
                null
            )
            Log.d(TAG, "requestBackDisplayStopAndReturn")
        } else {
            Log.e(TAG, "requestBackDisplayStopAndReturn, AppManager is not installed.")
        }
    }

    /**
     * File paths are validated only for the custom image and custom video cases. Every other
     * AMFaceEmotionCase goes straight to the provider.
     */
    @JvmStatic
    fun requestFaceEmotionCase(
        context: Context,
        faceinfo: AMFaceInfo,
    ): Boolean {
        if (!context.isAppManagerInstalled()) {
            Log.e(TAG, "requestFaceEmotionCase, AppManager is not installed.")
            return false
        }

        // For a custom image, its single customFilePath must be non-empty.
        if (faceinfo.faceEmotionCase == AMFaceEmotionCase.ROBOT_AM_CUSTOM_IMAGE) {
            if (faceinfo.customFaceImage.customFilePath.isEmpty()) {
                Log.d(TAG, "requestFaceEmotionCase, The content file path does not exist.")
                return false
            }
        } else if (faceinfo.faceEmotionCase == AMFaceEmotionCase.ROBOT_AM_CUSTOM_VIDEO) {
            // For a custom video, every listed file needs a non-empty path. An empty
            // customFaceVideo list passes this loop and is still sent.
            for (customFileList: CustomFaceVideoFileList in faceinfo.customFaceVideo) {
                if (customFileList.customFilePath.isEmpty()) {
                    Log.d(TAG, "requestFaceEmotionCase, The content file path does not exist.")
                    return false
                }
            }
        }

        // The reply Bundle from this call is not read.
        context.contentResolver.call(
            INTERFACE_URI,
            CallMethod.REQUEST_FACEEMOTION_CASE.value,
            null,
            Bundle().apply {
                putString("faceinfo", GSON.toJson(faceinfo))
            }
        )
        Log.d(TAG, "requestFaceEmotionCase")
        // Returns true once the call has been issued, whatever the provider decided. So true here
        // means the request was sent, not that it was accepted.
        return true
    }

    /**
     * Fire-and-forget request, with the reply ignored.
     */
    @JvmStatic
    fun requestFaceEmotionCaseStopAndReturn(context: Context) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_FACEEMOTION_CASE_STOP_RETURN.value,
                null,
                null
            )
            Log.d(TAG, "requestFaceEmotionCaseStopAndReturn")
        } else {
            Log.e(TAG, "requestFaceEmotionCaseStopAndReturn, AppManager is not installed.")
        }
    }

    /**
     * Same never-null pattern as the floor and building index methods, using isNullOrEmpty on
     * "deviceID".
     */
    @JvmStatic
    fun getDeviceID(context: Context): String {
        var result: String? = ""
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.GET_DEVICE_ID.value,
                null,
                null
            )
            result = bundle?.getString("deviceID")
            if (result.isNullOrEmpty()) {
                result = ""
                Log.e(TAG, "DeviceID is null.")
            } else {
                Log.d(TAG, "getDeviceID : $result")
            }
        } else {
            Log.e(TAG, "getDeviceID, AppManager is not installed.")
        }
        // At this point result is either the reply string or "", so the !! only narrows the type.
        return result!!
    }

    /**
     * Reads "poi" and returns "" for a missing app, a null reply or an empty value.
     */
    @JvmStatic
    fun getHomePOI(context: Context): String {
        var result: String? = ""
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.GET_HOME_POI.value,
                null,
                null
            )
            result = bundle?.getString("poi")
            if (result.isNullOrEmpty()) {
                result = ""
                Log.e(TAG, "poi is null.")
            } else {
                Log.d(TAG, "getHomePOI : $result")
            }
        } else {
            Log.e(TAG, "getHomePOI, AppManager is not installed.")
        }
        return result!!
    }

    /**
     * Decodes "poiList" into POI objects, with the null-only check used by getPOIList. An empty
     * string is still passed to Gson.
     */
    @JvmStatic
    fun getHomePOIList(context: Context): List<POI> {
        return if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.GET_HOME_POILIST.value,
                null,
                null
            )
            val poiListString = bundle?.getString("poiList")
            if (poiListString != null) {
                val type: Type = object : TypeToken<List<POI?>?>() {}.type
                val poiList: List<POI> = GSON.fromJson(poiListString, type)
                Log.d(TAG, "getNewHomePOI : $poiList")
                poiList
            } else {
                Log.e(TAG, "getNewHomePOI, Cannot find poi list info")
                listOf()
            }
        } else {
            Log.e(TAG, "getNewHomePOI, AppManager is not installed.")
            listOf()
        }
    }

    /**
     * Uses the same reply key "poi" as getHomePOI. The two requests are told apart only by their
     * CallMethod value.
     */
    @JvmStatic
    fun getChargerPOI(context: Context): String {
        var result: String? = ""
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.GET_CHARGER_POI.value,
                null,
                null
            )
            result = bundle?.getString("poi")
            if (result.isNullOrEmpty()) {
                result = ""
                Log.e(TAG, "poi is null.")
            } else {
                Log.d(TAG, "getChargerPOI : $result")
            }
        } else {
            Log.e(TAG, "getChargerPOI, AppManager is not installed.")
        }
        return result!!
    }

    /**
     * showEnable defaults to true and is sent under "showEnable". The reply is ignored.
     */
    @JvmStatic
    fun requestFloatingButtonsShow(context: Context, showEnable:Boolean = true) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_FAB_SHOW.value,
                null,
                Bundle().apply {
                    putBoolean("showEnable", showEnable)
                }
            )
            Log.d(TAG, "requestFloatingButtonsShow")
        } else {
            Log.e(TAG, "requestFloatingButtonsShow, AppManager is not installed.")
        }
    }

    @JvmStatic
    fun requestFloatingButtonsShow(context: Context) {
        requestFloatingButtonsShow(context, true)
    }

    /**
     * Also sends "showEnable", defaulting to true. The provider decides how the flag applies to a
     * hide request.
     */
    @JvmStatic
    fun requestFloatingButtonsHide(context: Context, showEnable:Boolean = true) {

        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_FAB_HIDE.value,
                null,
                Bundle().apply {
                    putBoolean("showEnable", showEnable)
                }
            )
            Log.d(TAG, "requestFloatingButtonsHide")
        } else {
            Log.e(TAG, "requestFloatingButtonsHide, AppManager is not installed.")
        }
    }

    /**
     * Java-facing one-argument overload, passing true.
     */
    @JvmStatic
    fun requestFloatingButtonsHide(context: Context) {
        requestFloatingButtonsHide(context, true)
    }

    /**
     * fixEnable is sent under "fixEnable", and the reply is ignored.
     */
    @JvmStatic
    fun requestFloatingButtonsPositionFix(context: Context, fixEnable: Boolean) {
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_FAB_POSITION_FIX.value,
                null,
                Bundle().apply {
                    putBoolean("fixEnable", fixEnable)
                }
            )
            Log.d(TAG, "requestFloatingButtonsPositionFix")
        } else {
            Log.e(TAG, "requestFloatingButtonsPositionFix, AppManager is not installed.")
        }
    }

    // VoiceAgent Interface

    private fun requestServiceLDB(context: Context, method: String) {
        // Sends the given method name to the INTERFACE_URI provider with this app's package name
        // under "packagename", discarding the reply. The voice methods call this after their voice
        // request with the same CallMethod value, so the same method name reaches both providers.
        if (context.isAppManagerInstalled()) {
            context.contentResolver.call(
                INTERFACE_URI,
                method,
                null,
                Bundle().apply {
                    putString("packagename", context.packageName)
                }
            )
            Log.d(TAG, "requestServiceLDB : " + context.packageName)
        }else {
            Log.e(TAG, "requestServiceLDB, AppManager is not installed.")
        }
    }

    // Returns null when AppManager is not installed
    private fun requestLGDFKey(context: Context): String? {
        // Returns "" rather than null when the app is present but the reply is null or lacks
        // "dfKeyInfo". Null therefore signals only the missing-app case.
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_LG_DFKEY.value,
                null,
                null
            )
            val result = bundle?.getString("dfKeyInfo") ?: ""
            Log.d(TAG, "requestDFKey")
            return result
        } else {
            Log.e(TAG, "requestDFKey, AppManager is not installed.")
        }
        return null
    }

    /**
     * Needs both apps. It checks the voice provider first, fetches the key from the INTERFACE_URI
     * provider, then forwards that key to the voice provider with "isFreeApp" set to true.
     */
    @JvmStatic
    fun registryDFService(context: Context) {
        if (context.isVoiceAgentInstalled()) {
            val dfKeyJson = requestLGDFKey(context)
            // dfKeyJson is null only when the install check inside requestLGDFKey failed. An empty
            // string still passes and is sent as the key.
            if (dfKeyJson != null) {
                context.contentResolver.call(
                    VOICE_AGENT_INTERFACE_URI,
                    CallMethod.REGISTRY_DF_SERVICE.value,
                    null,
                    Bundle().apply {
                        putBoolean("isFreeApp", true)
                        putString("dfKeyJson", dfKeyJson)
                    }
                )
                Log.d(TAG, "registryDFService : " + context.packageName)
            } else {
                Log.e(TAG, "voiceplayinfo is null.")
            }
        }else {
            Log.e(TAG, "registryDFService, VoiceAgent is not installed.")
        }
    }

    // Dialogflow
    @JvmStatic
    fun requestSendAudioDialogFlow(context: Context) {
        // The voice call goes out first, then requestServiceLDB. If AppManager is absent, the
        // voice request has still been sent, and the second step only logs an error.
        if (context.isVoiceAgentInstalled()) {
            context.contentResolver.call(
                VOICE_AGENT_INTERFACE_URI,
                CallMethod.REQUEST_SEND_AUDIO_DF.value,
                null,
                null
            )
            Log.d(TAG, "requestSendAudioDialogFlow")
            requestServiceLDB(context, CallMethod.REQUEST_SEND_AUDIO_DF.value)
        }else {
            Log.e(TAG, "requestSendAudioDialogFlow, VoiceAgent is not installed.")
        }
    }

    /**
     * Same two-step order as requestSendAudioDialogFlow, with the stop method value sent to both
     * providers.
     */
    @JvmStatic
    fun requestStopAudioDialogFlow(context: Context) {
        if (context.isVoiceAgentInstalled()) {
            context.contentResolver.call(
                VOICE_AGENT_INTERFACE_URI,
                CallMethod.REQUEST_STOP_AUDIO_DF.value,
                null,
                null
            )
            Log.d(TAG, "requestStopAudioDialogFlow")
            requestServiceLDB(context, CallMethod.REQUEST_STOP_AUDIO_DF.value)
        }else {
            Log.e(TAG, "requestStopAudioDialogFlow, VoiceAgent is not installed.")
        }
    }

    /**
     * Returns the credential string, or "" for a missing app, a null reply or an absent
     * "credential" key. It never returns null.
     */
    private fun requestLGCredential (context: Context): String {
        var result = ""
        if (context.isAppManagerInstalled()) {
            val bundle = context.contentResolver.call(
                INTERFACE_URI,
                CallMethod.REQUEST_LG_CREDENTIAL.value,
                null,
                null
            )
            val credential = bundle?.getString("credential")
            if (credential != null) {
                result = credential
            }
            Log.d(TAG, "requestLGCredential")
        } else {
            Log.e(TAG, "requestLGCredential, AppManager is not installed.")
        }
        return result
    }

    /**
     * Maps TTSVoiceInfo onto VoicePlayInfo field names: speechtext to speechText, countrycode to
     * ccode, voiceType to vname, speechRate to speed, isLoop to loop, mp3Encoding to mp3 and
     * sampleRate to encoding.
     */
    @JvmStatic
    fun requestSendAudioTTS(context: Context, ttsVoiceInfo: TTSVoiceInfo?) {
        if (context.isVoiceAgentInstalled()) {

            var voiceplayinfo:VoicePlayInfo? = null
            // A null ttsVoiceInfo is only logged, and voiceplayinfo stays null.
            if (ttsVoiceInfo != null) {
                voiceplayinfo =VoicePlayInfo(
                    speechText = ttsVoiceInfo.speechtext,
                    ccode = ttsVoiceInfo.countrycode,
                    vname = ttsVoiceInfo.voiceType,
                    pitch = ttsVoiceInfo.pitch,
                    speed = ttsVoiceInfo.speechRate,
                    loop = ttsVoiceInfo.isLoop,
                    mp3 = ttsVoiceInfo.mp3Encoding,
                    encoding = ttsVoiceInfo.sampleRate
                )
            } else {
                Log.e(TAG, "ttsVoiceInfo is null.")
            }

            // The voice call is made only when the mapping above ran. The log and the
            // requestServiceLDB call after this block run either way, so the second provider is
            // contacted even for a null ttsVoiceInfo.
            if (voiceplayinfo != null) {
                context.contentResolver.call(
                    VOICE_AGENT_INTERFACE_URI,
                    CallMethod.REQUEST_SEND_VOICE_TTS.value,
                    null,
                    Bundle().apply {
                        // This library always sets "isFreeApp" to true on voice requests that
                        // carry a payload.
                        putBoolean("isFreeApp", true)
                        putString("voiceplayinfo", GSON.toJson(voiceplayinfo))
                    }
                )
            }
            Log.d(TAG, "requestSendAudioTTS")
            requestServiceLDB(context, CallMethod.REQUEST_SEND_VOICE_TTS.value)
        }else {
            Log.e(TAG, "requestSendAudioTTS, VoiceAgent is not installed.")
        }
    }

    /**
     * Builds the same VoicePlayInfo mapping as requestSendAudioTTS, but sends it with the make
     * CallMethod. requestServiceLDB runs even when ttsVoiceInfo is null.
     */
    @JvmStatic
    fun requestMakeTTS(context: Context, ttsVoiceInfo: TTSVoiceInfo?) {
        if (context.isVoiceAgentInstalled()) {

            var voiceplayinfo:VoicePlayInfo? = null
            if (ttsVoiceInfo != null) {
                voiceplayinfo =VoicePlayInfo(
                    speechText = ttsVoiceInfo.speechtext,
                    ccode = ttsVoiceInfo.countrycode,
                    vname = ttsVoiceInfo.voiceType,
                    pitch = ttsVoiceInfo.pitch,
                    speed = ttsVoiceInfo.speechRate,
                    loop = ttsVoiceInfo.isLoop,
                    mp3 = ttsVoiceInfo.mp3Encoding,
                    encoding = ttsVoiceInfo.sampleRate
                )
            } else {
                Log.e(TAG, "ttsVoiceInfo is null.")
            }

            if (voiceplayinfo != null) {
                context.contentResolver.call(
                    VOICE_AGENT_INTERFACE_URI,
                    CallMethod.REQUEST_MAKE_VOICE_TTS.value,
                    null,
                    Bundle().apply {
                        putBoolean("isFreeApp", true)
                        putString("voiceplayinfo", GSON.toJson(voiceplayinfo))
                    }
                )
            }
            Log.d(TAG, "requestMakeTTS")
            requestServiceLDB(context, CallMethod.REQUEST_MAKE_VOICE_TTS.value)
        }else {
            Log.e(TAG, "requestMakeTTS, VoiceAgent is not installed.")
        }
    }

    /**
     * Sends the TTS stop request to the voice provider, then the same method name through
     * requestServiceLDB.
     */
    @JvmStatic
    fun requestStopAudioTTS(context: Context) {
        if (context.isVoiceAgentInstalled()) {
            context.contentResolver.call(
                VOICE_AGENT_INTERFACE_URI,
                CallMethod.REQUEST_STOP_VOICE_TTS.value,
                null,
                null
            )
            Log.d(TAG, "requestStopAudioTTS")
            requestServiceLDB(context, CallMethod.REQUEST_STOP_VOICE_TTS.value)
        }else {
            Log.e(TAG, "requestStopAudioTTS, VoiceAgent is not installed.")
        }
    }

    /**
     * Only countrycode and autoPunctuation are set. The other VoicePlayInfo fields take their
     * constructor defaults. Unlike the TTS methods, a null sttVoiceInfo skips both the voice call
     * and requestServiceLDB.
     */
    @JvmStatic
    fun requestSendAudioSTT(context: Context, sttVoiceInfo: STTVoiceInfo?) {
        if (context.isVoiceAgentInstalled()) {

            if (sttVoiceInfo != null) {
                val voiceplayinfo = VoicePlayInfo(
                    ccode= sttVoiceInfo.countrycode,
                    autoPunctuation = sttVoiceInfo.autoPunctuation
                )

                context.contentResolver.call(
                    VOICE_AGENT_INTERFACE_URI,
                    CallMethod.REQUEST_SEND_VOICE_STT.value,
                    null,
                    Bundle().apply {
                        putBoolean("isFreeApp", true)
                        putString("voiceplayinfo", GSON.toJson(voiceplayinfo))
                    }
                )
                Log.d(TAG, "requestSendAudioSTT")
                requestServiceLDB(context, CallMethod.REQUEST_SEND_VOICE_STT.value)
            } else {
                Log.e(TAG, "sttVoiceInfo is null.")
            }
        }else {
            Log.e(TAG, "requestSendAudioSTT, VoiceAgent is not installed.")
        }
    }

    /**
     * Sends the STT stop request, then repeats the method name through requestServiceLDB. If
     * VoiceAgent is absent, neither call is made.
     */
    @JvmStatic
    fun requestStopAudioSTT(context: Context) {
        if (context.isVoiceAgentInstalled()) {
            context.contentResolver.call(
                VOICE_AGENT_INTERFACE_URI,
                CallMethod.REQUEST_STOP_VOICE_STT.value,
                null,
                null
            )
            Log.d(TAG, "requestStopAudioSTT")
            requestServiceLDB(context, CallMethod.REQUEST_STOP_VOICE_STT.value)
        }else {
            Log.e(TAG, "requestStopAudioSTT, VoiceAgent is not installed.")
        }
    }

}
