/*
 * Binds to a fixed remote service component and talks to it one way through Android Messenger.
 * initService starts the bind, and the ServiceConnection callback stores a Messenger around the
 * returned binder. Every request method funnels through sendThirdPartyEvent into sendMessage.
 * State lives in singleton fields shared by all callers, so the order is initService, then the
 * listener's onConnected, then registerClient and the requests; anything sent before the
 * connection arrives is logged and not sent. finishService unbinds and clears the stored
 * Messenger.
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

object ThirdPartyServiceConnector {

    private const val REMOTE_PKG = "com.lge.appmanager"
    private const val REMOTE_SERVICE = "com.lge.appmanager.robotservice.ThirdPartyService"
    /**
     * Records only whether bindService accepted the request, not whether onServiceConnected has
     * fired; only finishService resets it.
     */
    private var mIsBound: Boolean = false
    /**
     * Non-null from onServiceConnected until a disconnect or finishService; sendMessage checks it
     * to decide whether a message can go out.
     */
    private var mRemoteService: Messenger? = null
    private var mConnectionListener: ServiceConnectionListener? = null

    const val TAG = "[ThirdPartyLib][ThirdPartyServiceConnector]"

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
        // BIND_AUTO_CREATE lets the system start the remote service if needed; the binder itself
        // arrives later through mServiceConnection.
        mIsBound = context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)
    }

    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            Log.d(TAG, "onServiceDisconnected")
            // Called before mRemoteService is cleared, so the UNREGISTER message still finds a
            // Messenger to go through.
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
        // REGISTER is the only event sent with replyTo set, which hands the remote side a
        // Messenger bound to the caller's Handler for replies.
        if (targetHandler != null) {
            sendThirdPartyEvent(ThirdPartyEvent.REGISTER, null, true, targetHandler)
        } else {
            Log.e(TAG, "Target Handler is null. Cannot register client.")
        }
    }

    fun requestPOIList() {
        sendThirdPartyEvent(ThirdPartyEvent.REQUEST_POI_LIST)
    }

    fun requestEscort(poiId: String?) {
        sendThirdPartyEvent(ThirdPartyEvent.REQUEST_ESCORT, poiId)
    }

    fun requestPhotoService() {
        sendThirdPartyEvent(ThirdPartyEvent.REQUEST_PHOTO)
    }

    fun onUserInteractionTimeout() {
        sendThirdPartyEvent(ThirdPartyEvent.USER_INTERACTION_TIMEOUT)
    }

    fun requestCruisePause() {
        sendThirdPartyEvent(ThirdPartyEvent.REQUEST_CRUISE_PAUSE)
    }

    fun requestCruiseResume() {
        sendThirdPartyEvent(ThirdPartyEvent.REQUEST_CRUISE_RESUME)
    }

    fun cruiseControlAvailable() {
        sendThirdPartyEvent(ThirdPartyEvent.CRUISE_CONTROL_AVAILABLE)
    }

    private fun sendThirdPartyEvent(
        thirdPartyEvent: ThirdPartyEvent,
        param: String? = null,
        replyTo: Boolean = false,
        targetHandler: Handler? = null
    ) {
        Log.i(TAG, "sendThirdPartyEvent : $thirdPartyEvent")
        Log.i(TAG, "param: $param")
        // The event's value goes into what; for example requestEscort("A1") sends REQUEST_ESCORT's
        // value with obj set to a Bundle holding "A1" under key "param", while a null param leaves
        // obj null.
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
        // Messenger.send can throw a RemoteException such as DeadObjectException; only
        // unregisterClient catches it, so from the public request methods it propagates to the
        // caller.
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
        try {
            sendThirdPartyEvent(ThirdPartyEvent.UNREGISTER)
        } catch (e: DeadObjectException) {
            Log.e(TAG, "unregisterClient exception = $e")
        }
    }

    @JvmStatic
    fun finishService(context: Context) {
        Log.d(TAG, "finishService")
        // The guard keeps unbindService from running for a connection that was never bound, which
        // Android rejects with an IllegalArgumentException.
        if (mIsBound) {
            context.unbindService(mServiceConnection)
            mIsBound = false
            // The listener is not told here, because an explicit unbind does not deliver
            // onServiceDisconnected.
            mRemoteService = null
        }
    }
}
