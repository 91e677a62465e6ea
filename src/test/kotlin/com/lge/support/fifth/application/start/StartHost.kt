package com.lge.support.fifth.application.start

import com.example.core_cloi.bindRobotDevice
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import com.example.core_chatbot.standin.ChatbotServerStandIn
import com.example.core_ftp.LoopbackFtpServer
import com.example.core_ftp.standin.DownloadServerStandIn
import com.example.core_mqtt.MqttBroker
import com.example.googlecloudmanager.standin.GoogleCloudServerStandIn
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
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
 * stand-ins and the contents server (FTP and HTTP over src/test/resources/contents) on 127.0.0.1,
 * this site's device files in external storage, the robot stand-in bound as the platform service,
 * the power service and the POI provider, the VoiceAgent stand-in, the engineer menu app, the
 * permissions the manifest asks for granted, and the back and head displays. The MQTT broker
 * (mosquitto) is run.sh's: it passes -Dmqtt.host/-Dmqtt.port; without them (a test) the host starts one.
 */
class StartHost : ExternalResource() {
    lateinit var device: RobotDevice
        private set
    var chatbot: ChatbotServerStandIn? = null
        private set
    /** The broker the host started (a test; null when run.sh gave one). */
    var broker: MqttBroker? = null
        private set
    /** The control server listening on it from before the app connects: what the robot reports, and replies. */
    var controlServer: MqttBroker.Subscriber? = null
        private set
    private var ftp: LoopbackFtpServer? = null
    private var downloads: DownloadServerStandIn? = null

    public override fun before() {
        val app = RuntimeEnvironment.getApplication()
        if (System.getProperty("mqtt.host") == null) broker = MqttBroker().also {
            System.setProperty("mqtt.host", "127.0.0.1")
            System.setProperty("mqtt.port", "${it.port}")
            controlServer = it.Subscriber("/CloudMonitor/#", "/CloudLog/#", "/Croms/#")
        }
        chatbot = ChatbotServerStandIn().start().also { System.setProperty("chatbot.base.url", it.baseUrl) }
        GoogleCloudServerStandIn.start()
        println("chatbot stand-in: ${System.getProperty("chatbot.base.url")}  google cloud stand-in: ${System.getProperty("googlecloud.endpoint")}")
        // the contents server: FTP lists src/test/resources/contents, HTTP serves its files
        val contents = File(StartHost::class.java.getResource("/contents")!!.toURI())
        ftp = LoopbackFtpServer().serve(contents).also { System.setProperty("ftp.port", "${it.serverControlPort}") }
        downloads = DownloadServerStandIn(contents).start().also { System.setProperty("ftp.download.url", it.baseUrl) }
        System.setProperty("ftp.host", "127.0.0.1")
        println("contents server: ftp://127.0.0.1:${ftp!!.serverControlPort}  http ${downloads!!.baseUrl}  ($contents)")

        val storage = File(Environment.getExternalStorageDirectory(), "jeju_am")
        copyAssets(app.assets, "device/jeju_am", storage)
        println("device files: $storage")
        // the app writes screenshots and crash logs to its data folder by its literal device path
        File("/data/data/${app.packageName}/files").mkdirs()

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

        // the robot's speaker: each sound the app plays (recorded or synthesized speech) lasts 500 ms
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }

        // the robot's engineer menu app (the developer page opens it)
        val engineerMenu = ComponentName("com.lge.engineermenu", "com.lge.engineermenu.MainActivity")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = engineerMenu.packageName
            applicationInfo = ApplicationInfo().apply { packageName = engineerMenu.packageName; enabled = true }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(engineerMenu)
        shadowOf(app.packageManager).addIntentFilterForActivity(engineerMenu, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        shadowOf(app).grantPermissions(*requested.orEmpty())

        // display 0 is the main screen (the driver's qualifiers); 1 the back screen, 2 the head
        ShadowDisplayManager.addDisplay(BACK_QUALIFIERS)
        ShadowDisplayManager.addDisplay(HEAD_QUALIFIERS)
    }

    public override fun after() {
        chatbot?.stop()
        GoogleCloudServerStandIn.stop()
        controlServer?.close()
        ftp?.stop()
        downloads?.stop()
        listOf("ftp.host", "ftp.port", "ftp.download.url").forEach { System.clearProperty(it) }
        FaceDetection.faces = emptyList()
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
            "wakeword" -> VoiceService.sendVoiceTrigger()
            "battery" -> device.setBattery(arg.toIntOrNull() ?: throw IllegalArgumentException("battery level is a number: $step"))
            "emergency" -> when (arg) {
                "press" -> device.pressEmergency()
                "release" -> device.releaseEmergency()
                else -> throw IllegalArgumentException("emergency:press or emergency:release: $step")
            }
            "failnextmove" -> device.failNextMove()
            "bumper" -> when (arg) {
                "press" -> device.pressBumper()
                "release" -> device.pressBumper(false)
                else -> throw IllegalArgumentException("bumper:press or bumper:release: $step")
            }
            "zone" -> when (arg) {
                "enter" -> device.enterZone()
                "leave" -> device.enterZone(false)
                else -> throw IllegalArgumentException("zone:enter or zone:leave: $step")
            }
            "failnextdock" -> device.failNextDock()
            "failnextnavi" -> device.failNextNavi()
            // a visitor in front of the robot (its obstacle sensor and camera), head turned YAW degrees; none: gone
            "face" -> {
                val yaw = if (arg == "none") null else arg.toFloatOrNull() ?: throw IllegalArgumentException("face:YAW (degrees) or face:none: $step")
                FaceDetection.faces = listOfNotNull(yaw?.let { Face(headEulerAngleY = it) })
                device.setObstacle(yaw?.let { VISITOR_CM })
            }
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
        const val MAIN_QUALIFIERS = "w540dp-h960dp-port-xhdpi"
        const val BACK_QUALIFIERS = "w1920dp-h1080dp-land-mdpi"
        const val HEAD_QUALIFIERS = "w1280dp-h800dp-land-mdpi"
        const val VISITOR_CM = 60
    }
}
