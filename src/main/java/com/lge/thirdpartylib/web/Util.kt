/*
 * Follows the same result-to-JavaScript path as BridgeWebView, but as an extension on any WebView,
 * so a plain WebView can receive results too. The file also holds the bridge name that the page
 * uses to reach the native interface.
 */
package com.lge.thirdpartylib.web

import android.util.Log
import android.webkit.WebView

import com.lge.thirdpartylib.model.ThirdPartyEvent

import org.json.JSONObject

 const val THIRD_PARTY_API = "ThirdPartyApi"

/**
 * The receiver may be null. The command is still quoted and built, but nothing is posted or
 * evaluated when there is no WebView.
 */
fun WebView?.onSendResult(thirdPartyEvent: ThirdPartyEvent, result: String?) {

    Log.d("WebApp", "onSendResult: $result")
    // PERFORM A STRING ESCAPING
    val escapedResult = JSONObject.quote(result)
    val command = getCommand(thirdPartyEvent, escapedResult)

    this?.post {
        this.evaluateJavascript(command, null)
    }
}

/**
 * Top-level and public, so any caller can map an event to its page function. Events not listed get
 * an empty string.
 */
fun getCommand(thirdPartyEvent: ThirdPartyEvent, quoteResult: String) : String {
    val command = when (thirdPartyEvent) {
        ThirdPartyEvent.SEND_DF_RESULT -> String.format("javascript:df_result(%s)", quoteResult)
        ThirdPartyEvent.SEND_STT_RESULT -> String.format("javascript:stt_result(%s)", quoteResult)
        ThirdPartyEvent.SEND_TTS_RESULT -> String.format("javascript:tts_result(%s)", quoteResult)

        ThirdPartyEvent.MAKE_FILE_DONE -> String.format("javascript:make_file_result(%s)", quoteResult)
        ThirdPartyEvent.MODI_CONTENT_RESULT -> String.format("javascript:edu_content_result(%s)", quoteResult)
        ThirdPartyEvent.MODI_ACTION_RESULT -> String.format("javascript:edu_action_result(%s)", quoteResult)

        ThirdPartyEvent.DEVICE_ACTION_RESULT -> String.format("javascript:device_action_result(%s)", quoteResult)
        ThirdPartyEvent.BUMPER_ACTION_RESULT -> String.format("javascript:bumper_action_result(%s)", quoteResult)

        else -> ""
    }
    return command
}
