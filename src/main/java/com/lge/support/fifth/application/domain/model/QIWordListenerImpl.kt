/*
 * Connects to the third-party voice service and keeps asking it to start listening for a trigger.
 * initService binds with wordListener, and once the service connects, a coroutine in the view
 * model's scope registers thirdPartyHandler, stops listening, then starts again, retrying until a
 * start request succeeds. Each start request's result is stored in isRequestStartListenTrigger,
 * which ends that retry loop. Events come back as messages on the main looper, and only
 * SEND_VOICE_TRIGGERED is passed to the view model.
 */
package com.lge.support.fifth.application.domain.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.lifecycle.viewModelScope

import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.thirdpartylib.ThirdPartyLib
import com.lge.thirdpartylib.ThirdPartyVoiceServiceConnector
import com.lge.thirdpartylib.listener.ServiceConnectionListener
import com.lge.thirdpartylib.model.ThirdPartyEvent

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class QIWordListenerImpl(
    private val context: Context,
    private val viewModel: MainViewModel
) : QIWordListener {

    /**
     * Set from the last start request's return value, and read by the retry loop in onConnected.
     */
    internal var isRequestStartListenTrigger = false

    private val wordListener: ServiceConnectionListener = object : ServiceConnectionListener {
        override fun onConnected() {
            viewModel.viewModelScope.launch {
                // Registered before any start request so that trigger events reach the handler,
                // which is declared later but only read here, after construction.
                ThirdPartyVoiceServiceConnector.registerClient(thirdPartyHandler)
                delay(5000)
                stopListening()
                delay(1000)
                startListening()
                // Skipped when the first start already succeeded; otherwise it retries every five
                // seconds with no attempt limit.
                while (!isRequestStartListenTrigger) {
                    startListening()
                    delay(5000)
                }
            }
        }

        override fun onDisconnected() {
            Timber.d("ServiceConnectionListener DisConnected")
        }
    }

    override fun initService() {
        ThirdPartyVoiceServiceConnector.initService(context, wordListener)
    }

    override fun finishService() {
        ThirdPartyVoiceServiceConnector.finishService(context)
    }

    override fun startListening() {
        isRequestStartListenTrigger = ThirdPartyLib.requestStartListeningTrigger(context)
    }

    override fun stopListening() {
        ThirdPartyLib.requestStopListeningTrigger(context)
    }

    // Handler of incoming messages from the voice service.
    inner class ThirdPartyHandler : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            handleThirdPartyEvent(msg)
        }

        private fun handleThirdPartyEvent(msg: Message) {
            val event: ThirdPartyEvent = ThirdPartyEvent.fromValue(msg.what)
            when (event) {
                ThirdPartyEvent.SEND_VOICE_TRIGGERED -> viewModel.onSendSTTResult()
                else -> {}
            }
        }
    }

    // Handler registered with the voice service to receive its events.
    private val thirdPartyHandler = ThirdPartyHandler()
}
