// Stands in for the LG VoiceAgent app's interface provider (authority com.lge.voiceagent.provider): answers the listening-trigger calls.
package com.lge.voiceagent

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.lge.thirdpartylib.model.CallMethod

class VoiceAgentProvider : ContentProvider() {
    override fun onCreate() = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? =
        when (CallMethod.fromValue(method)) {
            CallMethod.REQUEST_START_LISTENING_TRIGGER -> {
                VoiceService.isListening = true
                Bundle().apply { putBoolean("result", true) }
            }
            CallMethod.REQUEST_STOP_LISTENING_TRIGGER -> {
                VoiceService.isListening = false
                Bundle().apply { putBoolean("result", true) }
            }
            else -> null
        }

    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
}
