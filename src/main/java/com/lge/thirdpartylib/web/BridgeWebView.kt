/*
 * Hosts web content that talks to native code in both directions. At construction it turns on
 * JavaScript and registers a WebAppInterface under the name THIRD_PARTY_API. onSendResult sends a
 * result back: it quotes the string, has getCommand map the event to a page function call, then
 * runs that call on the UI thread.
 */
package com.lge.thirdpartylib.web

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebView

import com.lge.thirdpartylib.WebAppInterface
import com.lge.thirdpartylib.model.ThirdPartyEvent

import org.json.JSONObject

class BridgeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : WebView(context, attrs, defStyle){

    private val TAG = "[BridgeWebView]"

    init {
        this.settings.javaScriptEnabled = true
        addJavascriptInterface(WebAppInterface(context), THIRD_PARTY_API)
    }

    /**
     * JSONObject.quote escapes the result and wraps it in double quotes, so it reaches the page as
     * one JavaScript string literal. For example, SEND_STT_RESULT with the result say "hi" becomes
     * javascript:stt_result("say \"hi\"").
     */
    fun onSendResult(thirdPartyEvent: ThirdPartyEvent, result: String?) {

        Log.d(TAG, "onSendResult: $result")
        // PERFORM A STRING ESCAPING
        val quoteResult = JSONObject.quote(result)

        val command = getCommand(thirdPartyEvent, quoteResult)

        // evaluateJavascript has to run on the WebView's UI thread, so the call is posted to it
        // rather than made on the caller's thread.
        post {
            this.evaluateJavascript(command, null)
        }
    }

    private fun getCommand(thirdPartyEvent: ThirdPartyEvent, quoteResult: String) : String {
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

}
