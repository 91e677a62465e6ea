/*
 * Exposes a set of robot, audio, media, POI and display operations to JavaScript running in an
 * Android WebView. Every bridge method forwards to a matching static call on ThirdPartyLib with
 * the constructor's context, logs the call, and hands any result back to the page. Structured
 * arguments travel in both directions as JSON strings through one shared Gson instance: incoming
 * JSON is parsed into model objects, and outgoing lists are serialized to text. Numeric arguments
 * usually arrive as strings and are parsed before the library call. The class holds no state of
 * its own beyond the context, the log tag and the Gson instance, so calls need no particular order
 * here.
 */
package com.lge.thirdpartylib

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.GsonBuilder
import com.lge.thirdpartylib.model.AMFaceInfo
import com.lge.thirdpartylib.model.AMSignageInfo

/**
 * The Context given at construction is the first argument of every ThirdPartyLib call, so it must
 * stay valid for as long as the page can call into this object.
 */
class WebAppInterface(private val context: Context) {

    /**
     * Prefix for every Log.d line, so all bridge traffic can be filtered under one tag.
     */
    private val TAG = "[WebAppInterface]"
    private val GSON = GsonBuilder().disableHtmlEscaping().create()

    /**
     * Only methods carrying this annotation are callable from the page's JavaScript, and the
     * WebView invokes them on its own background thread rather than on the UI thread.
     */
    @JavascriptInterface
    fun isCruiseMode(): Boolean {
        val result = ThirdPartyLib.isCruiseMode(context)
        Log.d(TAG, "isCruiseMode : $result")
        return result
    }

    @JavascriptInterface
    fun requestEscort(poi: String): Boolean {
        val result = ThirdPartyLib.requestEscort(context, poi)
        Log.d(TAG, "requestEscort poi : $poi , result:$result")
        return result
    }

    @JavascriptInterface
    fun requestEscortEx(poi: String, restartEnable: Boolean): Boolean {
        val result = ThirdPartyLib.requestEscort(context, poi, restartEnable)
        Log.d(TAG, "requestEscort poi : $poi, result:$result")
        return result
    }

    @JavascriptInterface
    fun requestPhotoService(): Boolean {
        val result = ThirdPartyLib.requestPhotoService(context)
        Log.d(TAG, "requestPhotoService result:$result")
        return result
    }

    @JavascriptInterface
    fun onUserInteractionTimeout(): Boolean {
        val result = ThirdPartyLib.onUserInteractionTimeout(context)
        Log.d(TAG, "onUserInteractionTimeout result:$result")
        return result
    }

    @JavascriptInterface
    fun requestPreviewUrl(): String? {
        val url = ThirdPartyLib.requestPreviewUrl(context)
        Log.d(TAG, "requestPreviewUrl : $url")
        return url
    }

    @JavascriptInterface
    fun requestSnapshot(filename: String): Boolean {
        val result = ThirdPartyLib.requestSnapshot(context, filename)
        Log.d(TAG, "requestSnapshot: $result")
        return result
    }

    @JavascriptInterface
    fun requestCruisePause() {
        ThirdPartyLib.requestCruisePause(context)
        Log.d(TAG, "requestCruisePause")
    }

    @JavascriptInterface
    fun requestCruiseResume() {
        ThirdPartyLib.requestCruiseResume(context)
        Log.d(TAG, "requestCruiseResume")
    }

    @JavascriptInterface
    fun cruiseControlAvailable(): Boolean {
        val result = ThirdPartyLib.cruiseControlAvailable(context)
        Log.d(TAG, "cruiseControlAvailable : $result")
        return result
    }

    @JavascriptInterface
    fun registryDFService() {
        ThirdPartyLib.registryDFService(context)
        Log.d(TAG, "registryDFService")
    }

    @JavascriptInterface
    fun requestSendAudioDialogFlow() {
        ThirdPartyLib.requestSendAudioDialogFlow(context)
        Log.d(TAG, "requestSendAudioDialogFlow")
    }

    @JavascriptInterface
    fun requestStopAudioDialogFlow() {
        ThirdPartyLib.requestStopAudioDialogFlow(context)
        Log.d(TAG, "requestStopAudioDialogFlow")
    }

    @JavascriptInterface
    fun requestSendAudioTTS(ttsVoiceInfo: String) {
        ThirdPartyLib.requestSendAudioTTS(context, GSON.fromJson(ttsVoiceInfo, TTSVoiceInfo::class.java))
        Log.d(TAG, "requestSendAudioTTS")
    }

    @JavascriptInterface
    fun requestMakeTTS(ttsVoiceInfo: String) {
        ThirdPartyLib.requestMakeTTS(context, GSON.fromJson(ttsVoiceInfo, TTSVoiceInfo::class.java))
        Log.d(TAG, "requestMakeTTS")
    }

    @JavascriptInterface
    fun requestStopAudioTTS() {
        ThirdPartyLib.requestStopAudioTTS(context)
        Log.d(TAG, "requestStopAudioTTS")
    }

    @JavascriptInterface
    fun requestSendAudioSTT(sttVoiceInfo: String) {
        // Same contract as the TTS methods, except the JSON is parsed into STTVoiceInfo.
        ThirdPartyLib.requestSendAudioSTT(context, GSON.fromJson(sttVoiceInfo, STTVoiceInfo::class.java))
        Log.d(TAG, "requestSendAudioSTT")
    }

    @JavascriptInterface
    fun requestStopAudioSTT() {
        ThirdPartyLib.requestStopAudioSTT(context)
        Log.d(TAG, "requestStopAudioSTT")
    }

    @JavascriptInterface
    fun getEduAudioFileList(): String {
        val result = ThirdPartyLib.getEduAudioFileList(context)
        Log.d(TAG, "getEduAudioFileList : $result")
        return GSON.toJson(result)
    }

    @JavascriptInterface
    fun playEduAudio(fileName: String): Boolean {
        val result = ThirdPartyLib.playEduAudio(context, fileName)
        Log.d(TAG, "playEduAudio : $result")
        return result
    }

    @JavascriptInterface
    fun stopEduAudio() {
        ThirdPartyLib.stopEduAudio(context)
        Log.d(TAG, "stopEduAudio")
    }

    @JavascriptInterface
    fun getEduVideoFileList(): String {
        val result = ThirdPartyLib.getEduVideoFileList(context)
        Log.d(TAG, "getEduVideoFileList : $result")
        return GSON.toJson(result)
    }

    @JavascriptInterface
    fun playEduVideo(fileName: String): Boolean {
        val result = ThirdPartyLib.playEduVideo(context, fileName)
        Log.d(TAG, "playEduVideo : $result")
        return result
    }

    @JavascriptInterface
    fun stopEduVideo() {
        ThirdPartyLib.stopEduVideo(context)
        Log.d(TAG, "stopEduVideo")
    }

    @JavascriptInterface
    fun getEduImageFileList(): String {
        val result = ThirdPartyLib.getEduImageFileList(context)
        Log.d(TAG, "getEduImageFileList : $result")
        return GSON.toJson(result)
    }

    @JavascriptInterface
    fun showEduImage(fileName: String): Boolean {
        val result = ThirdPartyLib.showEduImage(context, fileName)
        Log.d(TAG, "showEduImage : $result")
        return result
    }

    @JavascriptInterface
    fun hideEduImage() {
        ThirdPartyLib.hideEduImage(context)
        Log.d(TAG, "hideEduImage")
    }

    @JavascriptInterface
    fun moveForward(distance: String, velocity: String) {
        ThirdPartyLib.moveForward(context, distance.toDouble(), velocity.toDouble())
        Log.d(TAG, "moveForward distance:$distance ,velocity:$velocity ")
    }

    @JavascriptInterface
    fun stopMove() {
        ThirdPartyLib.stopMove(context)
        Log.d(TAG, "stopMove")
    }

    @JavascriptInterface
    fun rotateRobot(degree: String) {
        ThirdPartyLib.rotateRobot(context, degree.toFloat())
        Log.d(TAG, "rotateRobot degree:$degree")
    }

    @JavascriptInterface
    fun moveToPOI(poiId: String) {
        ThirdPartyLib.moveToPOI(context, poiId)
        Log.d(TAG, "moveToPOI poiId:$poiId")
    }

    @JavascriptInterface
    fun getNormalPOIList(): String {
        val result = ThirdPartyLib.getNormalPOIList(context)
        Log.d(TAG, "getNormalPOIList : $result")
        return GSON.toJson(result)
    }

    @JavascriptInterface
    fun getPOIList(): String {
        val result = ThirdPartyLib.getPOIList(context)
        Log.d(TAG, "getPOIList result : $result")
        return GSON.toJson(result)
    }

    @JavascriptInterface
    fun requestFaceEmotionCase(faceInfo: String): Boolean {
        // The raw JSON is logged before parsing, so the input still shows up in the log when
        // AMFaceInfo parsing throws.
        Log.d(TAG, "requestFaceEmotionCase faceInfo: $faceInfo")
        val result = ThirdPartyLib.requestFaceEmotionCase(context, GSON.fromJson(faceInfo, AMFaceInfo::class.java))
        Log.d(TAG, "requestFaceEmotionCase: $result")
        return result
    }

    @JavascriptInterface
    fun requestFaceEmotionCaseStopAndReturn() {
        ThirdPartyLib.requestFaceEmotionCaseStopAndReturn(context)
        Log.d(TAG, "requestFaceEmotionCaseStopAndReturn");
    }

    @JavascriptInterface
    fun requestBackDisplaySignage(signageInfo: String) {
        Log.d(TAG, "requestBackDisplaySignage signageInfo: $signageInfo")
        // The library result is only written to the log. The JavaScript caller receives nothing
        // back.
        val result = ThirdPartyLib.requestBackDisplaySignage(context, GSON.fromJson(signageInfo, AMSignageInfo::class.java))
        Log.d(TAG, "requestBackDisplaySignage result: $result");
    }

    @JavascriptInterface
    fun requestBackDisplayStopAndReturn() {
        ThirdPartyLib.requestBackDisplayStopAndReturn(context)
        Log.d(TAG, "requestBackDisplayStopAndReturn");
    }

    @JavascriptInterface
    fun requestMoveToPOI(poiId: String) {
        ThirdPartyLib.requestMoveToPOI(context, poiId)
        Log.d(TAG, "requestMoveToPOI poiId:$poiId")
    }

    @JavascriptInterface
    fun requestMoveToPOI(poiId: String, velocity: String) {
        ThirdPartyLib.requestMoveToPOI(context, poiId, velocity.toFloat())
        Log.d(TAG, "requestMoveToPOI poiId:$poiId , velocity:$velocity")
    }

    @JavascriptInterface
    fun requestRotateRobot(degree: String) {
        ThirdPartyLib.requestRotateRobot(context, degree.toFloat())
        Log.d(TAG, "requestRotateRobot degree:$degree")
    }

    @JavascriptInterface
    fun requestStopMove() {
        ThirdPartyLib.requestStopMove(context)
        Log.d(TAG, "requestStopMove")
    }

    @JavascriptInterface
    fun requestMoveForward(distance: Double, velocity: Double) {
        ThirdPartyLib.requestMoveForward(context, distance, velocity)
        Log.d(TAG, "requestRotateRobot distance:$distance, velocity:$velocity")
    }

    @JavascriptInterface
    fun requestPauseMove() {
        ThirdPartyLib.requestPauseMove(context)
        Log.d(TAG, "requestPauseMove")
    }

    @JavascriptInterface
    fun requestResumeMove() {
        ThirdPartyLib.requestResumeMove(context)
        Log.d(TAG, "requestResumeMove")
    }

    @JavascriptInterface
    fun getDeviceID(): String? {
        val result = ThirdPartyLib.getDeviceID(context)
        Log.d(TAG, "getDeviceID result:$result")
        return result
    }

    @JavascriptInterface
    fun getHomePOI(): String? {
        val homePoi = ThirdPartyLib.getHomePOI(context)
        Log.d(TAG, "getHomePOI result:$homePoi")
        return homePoi
    }

    @JavascriptInterface
    fun getHomePOIList(): String {
        val homePoiList = ThirdPartyLib.getHomePOIList(context)
        Log.d(TAG, "getHomePOIList result:$homePoiList")
        return GSON.toJson(homePoiList)
    }

    @JavascriptInterface
    fun getChargerPOI(): String? {
        val result = ThirdPartyLib.getChargerPOI(context)
        Log.d(TAG, "getChargerPOI:result:$result")
        return result
    }

    @JavascriptInterface
    fun requestFloatingButtonsShow(showEnable: Boolean = true) {
        ThirdPartyLib.requestFloatingButtonsShow(context)
        Log.d(TAG, "requestFloatingButtonsShow")
    }

    @JavascriptInterface
    fun requestFloatingButtonsHide(showEnable: Boolean = true) {
        ThirdPartyLib.requestFloatingButtonsHide(context)
        Log.d(TAG, "requestFloatingButtonsHide")
    }

    @JavascriptInterface
    fun requestFloatingButtonsPositionFix(fixEnable: Boolean) {
        // fixEnable is passed straight through, so the page controls whether the floating buttons'
        // position is fixed or released.
        ThirdPartyLib.requestFloatingButtonsPositionFix(context, fixEnable)
        Log.d(TAG, "requestFloatingButtonsPositionFix")
    }

    @JavascriptInterface
    fun requestThirdPartyAppFinish(): Boolean {
        val requestThirdPartyAppFinish = ThirdPartyLib.requestThirdPartyAppFinish(context)
        Log.d(TAG, "requestThirdPartyAppFinish")
        return requestThirdPartyAppFinish
    }

    @JavascriptInterface
    fun getCurrentFloorIndex(): String? {
        val result = ThirdPartyLib.getCurrentFloorIndex(context)
        Log.d(TAG, "getCurrentFloorIndex:result:$result")
        return result
    }

    @JavascriptInterface
    fun getCurrentBuildingIndex(): String? {
        val result = ThirdPartyLib.getCurrentBuildingIndex(context)
        Log.d(TAG, "getCurrentBuildingIndex:result:$result")
        return result
    }

}
