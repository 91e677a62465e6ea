package com.lge.thirdpartylib.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream

private const val TAG = "[ThirdPartyLib][Helper]"

/** Base Content uri string.
 */
const val CONTENT = "content://"

/** Parameter of the passed json type message
 */
const val MSG_PARAM = "param"

/** AppManager's uri path segment
 */
const val INTERFACE = "interface"

/** AppManager's provider authority
 */
const val AUTHORITY = "com.lge.appmanager.provider"

/** AppManager's baseUri
 */
val INTERFACE_URI = Uri.parse(CONTENT + AUTHORITY + "/" + INTERFACE)

/** VoiceAgent's provider authority
 */
const val AUTHORITY_VOICE_AGENT = "com.lge.voiceagent.provider"

/** VoiceAgent's baseUri
 */
val VOICE_AGENT_INTERFACE_URI = Uri.parse(CONTENT + AUTHORITY_VOICE_AGENT + "/" + INTERFACE)

/** AppManager's pacakge name
 */
const val PACKAGENAME_APPMANAGER = "com.lge.appmanager"

/**
 * Gson
 */
val GSON: Gson = GsonBuilder().disableHtmlEscaping().create()

/**
 * VoiceAgent's package name
 */
const val PACKAGENAME_VOICEAGENT = "com.lge.voiceagent"

/**
 * check App manager install
 */
fun Context.isAppManagerInstalled(): Boolean {

    // A package that is installed but disabled also counts as missing. Only NameNotFoundException
    // is caught; other failures propagate to the caller.
    return try {
        val applicationInfo = packageManager.getApplicationInfo(PACKAGENAME_APPMANAGER, 0)
        applicationInfo.enabled
    } catch (e: PackageManager.NameNotFoundException) {
        Log.w(TAG, "Cannot found AppManager app")
        false
    }
}

/**
 * check Voice Agent is intalled
 */
fun Context.isVoiceAgentInstalled(): Boolean {
    // Same rule as the AppManager check: installed but disabled returns false.
    return try {
        val applicationInfo = packageManager.getApplicationInfo(PACKAGENAME_VOICEAGENT, 0)
        applicationInfo.enabled
    } catch (e: PackageManager.NameNotFoundException) {
        Log.w(TAG, "Cannot found VoiceAgent app")
        false
    }
}

/**
 * InputStream -> String 으로 변환 함수
 */
@Throws(IOException::class)
fun convertInputStreamToText(inputStream: InputStream): String {

    val reader = BufferedReader(inputStream.reader())
    // use() closes the reader, and with it the stream, even if readText throws. Bytes are decoded
    // as UTF-8.
    val inputStreamString = reader.use(BufferedReader::readText)

    Log.d(TAG, "inputStreamString = $inputStreamString")
    return inputStreamString
}

fun convertTextToInputStream(text: String) {
    val inputStream = text.byteInputStream()
}
