/*
 * Binds to a separate voice service component with the same pattern as the general connector.
 * initService binds, the connection callback wraps the binder in a Messenger, and messages leave
 * through sendThirdPartyEvent and sendMessage. Only registration and unregistration are sent from
 * here. Its singleton state is separate from the other connector's, so both can be bound at the
 * same time.
 */
package com.lge.thirdpartylib

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.util.Log

import com.lge.thirdpartylib.listener.ServiceConnectionListener
import com.lge.thirdpartylib.model.ThirdPartyEvent

object ThirdPartyVoiceServiceConnector {

    private const val REMOTE_PKG = "com.lge.voiceagent"
    private const val REMOTE_SERVICE = "com.lge.voiceagent.VoiceService"
    /**
     * Set from bindService's result; stays true after a remote disconnect until finishService
     * clears it.
     */
    private var mIsBound: Boolean = false
    private var mRemoteService: Messenger? = null
    private var mConnectionListener: ServiceConnectionListener? = null

    const val TAG = "[ThirdPartyLib][ThirdPartyVoiceServiceConnector]"

    fun isBound(): Boolean {
        return mIsBound
    }

    @JvmStatic
    fun initService(context: Context, connectionListener: ServiceConnectionListener) {
        Log.d(TAG, "initService")

        mConnectionListener = connectionListener
        val intent = Intent().apply {
            setComponent(ComponentName(REMOTE_PKG, REMOTE_SERVICE))
        }
        // bindService returns false when the component cannot be resolved or bound; mIsBound then
        // stays false and finishService does nothing.
        mIsBound = context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)
    }

    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            Log.d(TAG, "onServiceDisconnected")
            // Sent while mRemoteService still holds the old Messenger, so the attempt reaches send
            // instead of being logged as a null service.
            unregisterClient()
            mRemoteService = null
            mConnectionListener?.onDisconnected()
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Log.d(TAG, "onServiceConnected")
            mRemoteService = Messenger(service)
            mConnectionListener?.onConnected()
        }
    }

    @JvmStatic
    fun registerClient(targetHandler: Handler?) {
        if (targetHandler != null) {
            // replyTo is built from this Handler so the voice service can send messages back to
            // the caller.
            sendThirdPartyEvent(ThirdPartyEvent.REGISTER, null, true, targetHandler)
        } else {
            Log.e(TAG, "Target Handler is null. Cannot register client.")
        }
    }

    private fun sendThirdPartyEvent(
        thirdPartyEvent: ThirdPartyEvent,
        param: String? = null,
        replyTo: Boolean = false,
        targetHandler: Handler? = null
    ) {
        Log.i(TAG, "sendThirdPartyEvent : $thirdPartyEvent")
        Log.i(TAG, "param: $param")
        // The two events sent from here carry no param, so obj stays null and only what identifies
        // the event.
        val msg = Message.obtain(null, thirdPartyEvent.value).apply {
            param?.let {
                val bundle = Bundle().apply {
                    putString("param", it)
                }
                obj = bundle
            }
            if (replyTo) {
                this.replyTo = Messenger(targetHandler)
            }
        }
        sendMessage(msg)
    }

    private fun sendMessage(msg: Message): Boolean {
        var isSent = false
        mRemoteService?.let {
            it.send(msg)
            isSent = true
        } ?: run {
            Log.e(TAG, "sendMessage, Remote service is null")
        }
        return isSent
    }

    private fun unregisterClient() {
        Log.d(TAG, "unregisterClient")
        // The service is already going away when this runs, so a DeadObjectException from send is
        // expected and only logged.
        try {
            sendThirdPartyEvent(ThirdPartyEvent.UNREGISTER)
        } catch (e: DeadObjectException) {
            Log.e(TAG, "unregisterClient exception = $e")
        }
    }

    @JvmStatic
    fun finishService(context: Context) {
        Log.d(TAG, "finishService")
        if (mIsBound) {
            context.unbindService(mServiceConnection)
            mIsBound = false
            // Clearing the Messenger makes any later send log an error instead of writing to an
            // unbound binder.
            mRemoteService = null
        }
    }
}
