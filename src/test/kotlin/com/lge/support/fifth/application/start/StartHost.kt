package com.lge.support.fifth.application.start

import com.example.core_cloi.bindRobotDevice
import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import com.example.core_chatbot.standin.ChatbotServerStandIn
import com.example.core_mqtt.MqttBroker
import com.example.googlecloudmanager.standin.GoogleCloudServerStandIn
import com.lge.robot.device.RobotDevice
import com.lge.voiceagent.VoiceAgentProvider
import com.lge.voiceagent.VoiceService
import java.io.File
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The host's side of the start, set up before MainActivity launches: the chatbot and Google Cloud
 * stand-ins on 127.0.0.1, this site's device files in external storage, the robot stand-in bound as
 * the platform service, the power service and the POI provider, the VoiceAgent stand-in, the
 * permissions the manifest asks for granted, and the back and head displays. The MQTT broker
 * (mosquitto) is run.sh's: it passes -Dmqtt.host/-Dmqtt.port; without them (a test) the host starts one.
 */
class StartHost : ExternalResource() {
    lateinit var device: RobotDevice
        private set
    private var chatbot: ChatbotServerStandIn? = null
    private var broker: MqttBroker? = null

    public override fun before() {
        val app = RuntimeEnvironment.getApplication()
        if (System.getProperty("mqtt.host") == null) broker = MqttBroker().also {
            System.setProperty("mqtt.host", "127.0.0.1")
            System.setProperty("mqtt.port", "${it.port}")
        }
        chatbot = ChatbotServerStandIn().start().also { System.setProperty("chatbot.base.url", it.baseUrl) }
        GoogleCloudServerStandIn.start()
        println("chatbot stand-in: ${System.getProperty("chatbot.base.url")}  google cloud stand-in: ${System.getProperty("googlecloud.endpoint")}")

        val storage = File(Environment.getExternalStorageDirectory(), "jeju_am")
        copyAssets(app.assets, "device/jeju_am", storage)
        println("device files: $storage")

        device = bindRobotDevice(app)
        // the robot's speaker and screens play each media file for as long as it lasts
        ShadowMediaPlayer.setMediaInfoProvider(MediaLength::info)

        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.lge.voiceagent"
            applicationInfo = ApplicationInfo().apply { packageName = "com.lge.voiceagent"; enabled = true }
        })
        Robolectric.setupContentProvider(VoiceAgentProvider::class.java, "com.lge.voiceagent.provider")
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("com.lge.voiceagent", "com.lge.voiceagent.VoiceService"),
            Robolectric.setupService(VoiceService::class.java).onBind(null)
        )

        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        shadowOf(app).grantPermissions(*requested.orEmpty())

        // display 0 is the main screen (the driver's qualifiers); 1 the back screen, 2 the head
        ShadowDisplayManager.addDisplay(BACK_QUALIFIERS)
        ShadowDisplayManager.addDisplay(HEAD_QUALIFIERS)
    }

    public override fun after() {
        chatbot?.stop()
        GoogleCloudServerStandIn.stop()
        broker?.let { it.close(); System.clearProperty("mqtt.host"); System.clearProperty("mqtt.port") }
    }

    /** The steps the host plays (the user's voice, the robot's side); false when [step] is none of them. */
    private val toldNetwork = mutableSetOf<ConnectivityManager.NetworkCallback>()

    /** The robot's network is up (Wi-Fi, validated): each network callback the app registers hears so once. */
    fun network() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java) ?: return
        val network = cm.activeNetwork ?: return
        val caps = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(cm).setNetworkCapabilities(network, caps)
        shadowOf(cm).networkCallbacks.filter { toldNetwork.add(it) }.forEach {
            it.onAvailable(network)
            it.onCapabilitiesChanged(network, caps)
        }
    }

    fun play(step: String): Boolean {
        val (name, arg) = step.substringBefore(':') to step.substringAfter(':', "")
        when (name) {
            "say" -> GoogleCloudServerStandIn.userSpeech = arg
            "battery" -> device.setBattery(arg.toIntOrNull() ?: throw IllegalArgumentException("battery level is a number: $step"))
            "emergency" -> when (arg) {
                "press" -> device.pressEmergency()
                "release" -> device.releaseEmergency()
                else -> throw IllegalArgumentException("emergency:press or emergency:release: $step")
            }
            "failnextmove" -> device.failNextMove()
            else -> return false
        }
        return true
    }

    private fun copyAssets(assets: AssetManager, path: String, to: File) {
        val children = assets.list(path).orEmpty()
        if (children.isEmpty()) {
            to.parentFile?.mkdirs()
            assets.open(path).use { input -> to.outputStream().use { input.copyTo(it) } }
        } else {
            children.forEach { copyAssets(assets, "$path/$it", File(to, it)) }
        }
    }

    companion object {
        const val MAIN_QUALIFIERS = "w1920dp-h1080dp-land-mdpi"
        const val BACK_QUALIFIERS = "w1920dp-h1080dp-land-mdpi"
        const val HEAD_QUALIFIERS = "w1280dp-h800dp-land-mdpi"
    }
}
