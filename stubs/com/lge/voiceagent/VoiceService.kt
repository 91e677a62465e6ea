// Stands in for the LG VoiceAgent app's bound voice service (com.lge.voiceagent.VoiceService): keeps the registered clients and sends them the voice trigger.
package com.lge.voiceagent

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import com.lge.thirdpartylib.model.ThirdPartyEvent
import java.util.concurrent.CopyOnWriteArrayList

class VoiceService : Service() {
    private val messenger = Messenger(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (ThirdPartyEvent.fromValue(msg.what)) {
                ThirdPartyEvent.REGISTER -> msg.replyTo?.let { clients.addIfAbsent(it) }
                ThirdPartyEvent.UNREGISTER -> msg.replyTo?.let { clients.remove(it) }
                else -> {}
            }
        }
    })

    override fun onBind(intent: Intent?): IBinder = messenger.binder

    companion object {
        private val clients = CopyOnWriteArrayList<Messenger>()

        /** Set by the provider's start/stop listening calls. */
        @Volatile
        var isListening = false

        /**
         * The user said the wake word: sends SEND_VOICE_TRIGGERED to every registered client while
         * listening is on; returns how many got it.
         */
        fun sendVoiceTrigger(): Int {
            if (!isListening) return 0
            return clients.count { client ->
                try {
                    client.send(Message.obtain(null, ThirdPartyEvent.SEND_VOICE_TRIGGERED.value))
                    true
                } catch (e: RemoteException) {
                    clients.remove(client)
                    false
                }
            }
        }
    }
}
