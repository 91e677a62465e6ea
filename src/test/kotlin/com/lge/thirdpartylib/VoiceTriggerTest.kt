/*
 * Checks that a wake word from the robot's VoiceAgent reaches a Handler registered through
 * ThirdPartyVoiceServiceConnector once listening is requested. Robolectric is made to know the
 * VoiceAgent package, its content provider and the binder its service returns; the connector then
 * binds, registers the handler in onConnected, and ThirdPartyLib asks to start listening before
 * VoiceService fires the trigger. Bind callbacks and handler messages both run on the main looper,
 * so the test idles it after connecting and again after the trigger.
 */
package com.lge.thirdpartylib

import android.app.Application
import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.lge.thirdpartylib.listener.ServiceConnectionListener
import com.lge.thirdpartylib.model.ThirdPartyEvent
import com.lge.voiceagent.VoiceAgentProvider
import com.lge.voiceagent.VoiceService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceTriggerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun wakeWordReachesTheRegisteredHandlerOnceListeningStarted() {
        // the robot's VoiceAgent app: installed, with its provider and its bound service
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.lge.voiceagent"
            applicationInfo = ApplicationInfo().apply { packageName = "com.lge.voiceagent"; enabled = true }
        })
        Robolectric.setupContentProvider(VoiceAgentProvider::class.java, "com.lge.voiceagent.provider")
        // Binding to this component yields the in-process service's binder, so the connector's
        // bind connects without a real VoiceAgent.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("com.lge.voiceagent", "com.lge.voiceagent.VoiceService"),
            Robolectric.setupService(VoiceService::class.java).onBind(null)
        )
        val received = mutableListOf<ThirdPartyEvent>()
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                received += ThirdPartyEvent.fromValue(msg.what)
            }
        }

        ThirdPartyVoiceServiceConnector.initService(app, object : ServiceConnectionListener {
            // The handler can only be registered once the service is bound, so registration waits
            // for onConnected.
            override fun onConnected() = ThirdPartyVoiceServiceConnector.registerClient(handler)
            override fun onDisconnected() {}
        })
        // Runs the pending bind callback, so the client is registered before listening is
        // requested.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ThirdPartyLib.requestStartListeningTrigger(app))
        VoiceService.sendVoiceTrigger()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one event is expected: a repeated or missing trigger fails the comparison.
        assertEquals(listOf(ThirdPartyEvent.SEND_VOICE_TRIGGERED), received)
    }
}
