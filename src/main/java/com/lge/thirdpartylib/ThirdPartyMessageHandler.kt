/*
 * Turns Android Handler messages into typed callbacks for a subclass, on the looper thread the
 * handler is bound to. handleMessage wraps each message's what and obj in a MessageInfo.
 * onReceivedMessage maps what to a ThirdPartyEvent and sends three events to private decoders.
 * Each decoder parses the message's param as JSON with the shared GSON and then calls the matching
 * abstract method. Unknown events and a missing what are only logged, so nothing reaches the
 * subclass.
 */
package com.lge.thirdpartylib

import android.os.Handler
import android.os.Message
import android.util.Log
import com.lge.thirdpartylib.model.EscortExpansionRequestResultInfo
import com.lge.thirdpartylib.model.EscortRequestResult
import com.lge.thirdpartylib.model.EscortRequestResultInfo
import com.lge.thirdpartylib.model.MessageInfo
import com.lge.thirdpartylib.model.POI
import com.lge.thirdpartylib.model.POIListInfo
import com.lge.thirdpartylib.model.ThirdPartyEvent
import com.lge.thirdpartylib.util.GSON

/**
 * The no-argument Handler constructor binds to the Looper of the creating thread, so an instance
 * must be created on a thread that has one.
 */
abstract class ThirdPartyMessageHandler: Handler() {
    companion object {
        const val TAG = "[ThirdPartyLib][ThirdPartyMessageHandler]"
    }

    /**
     * Wraps what and obj for dispatch.
     */
    override fun handleMessage(msg: Message) {
        msg.let {
            onReceivedMessage(MessageInfo(it.what, it.obj))
        }
    }

    /**
     * Which events reach a decoder depends on ThirdPartyEvent.fromValue, and any result other than
     * the three handled events falls to the else branch.
     */
    private fun onReceivedMessage(messageInfo: MessageInfo) {
        messageInfo.what?.let {
            when (ThirdPartyEvent.fromValue(it)) {
                ThirdPartyEvent.POI_LIST_UPDATED -> { onPOIListUpdatedInternal(messageInfo) }
                ThirdPartyEvent.ESCORT_REQUEST_RESULT -> { onEscortRequestResultInternal(messageInfo) }
                ThirdPartyEvent.ESCORT_EXPANSION_REQUEST_RESULT -> { onEscortExpansionRequestResultInternal(messageInfo) }
                else -> {
                    Log.e(TAG, "There is no defined ThirdPartyEvent.")
                }
            }
        }?: run {
            Log.e(TAG, "Cannot find what of messageInfo.")
        }
    }


    private fun onPOIListUpdatedInternal(messageInfo: MessageInfo) {
        // A payload that is not valid JSON makes Gson throw inside handleMessage, so no callback
        // runs for that message.
        val poiListInfo = GSON.fromJson(messageInfo.param, POIListInfo::class.java)
        Log.i(TAG, "onPOIListUpdatedInternal : " + poiListInfo.toString())
        onPOIListUpdated(poiListInfo.list)
    }

    private fun onEscortRequestResultInternal(messageInfo: MessageInfo) {
        val escortRequestResultInfo = GSON.fromJson(messageInfo.param, EscortRequestResultInfo::class.java)
        Log.i(TAG, "onEscortRequestResultInternal : " + escortRequestResultInfo.toString())
        escortRequestResultInfo.let {
            // A null poiId is replaced by an empty string, so the callback never receives null.
            onEscortRequestResult(it.poiId.orEmpty(), it.result)
        }
    }

    private fun onEscortExpansionRequestResultInternal(messageInfo: MessageInfo) {
        val escortExpansionRequestResultInfo = GSON.fromJson(messageInfo.param, EscortExpansionRequestResultInfo::class.java)
        Log.i(TAG, "onEscortExpansionRequestResultInternal : " + escortExpansionRequestResultInfo.toString())
        escortExpansionRequestResultInfo.let {
            // escortInfo fills the callback's poiId parameter, and a null value is passed on as an
            // empty string.
            onEscortExpansionRequestResult(it.escortInfo.orEmpty(), it.result)
        }
    }

    /**
     * @brief  It's triggered when received the notification that escort injection is completed related to EscortInfo
     */
    abstract fun onEscortExpansionRequestResult(poiId: String, escortRequestResult: EscortRequestResult)

    /**
     * @brief  It's triggered when received the notification that escort injection is completed related to POIInfo
     */
    abstract fun onEscortRequestResult(poiId: String, escortRequestResult: EscortRequestResult)
    /**
     * @brief It's triggered when POI list is changed
     */
    abstract fun onPOIListUpdated(poiList: List<POI>)
}
