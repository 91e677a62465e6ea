package com.lge.support.fifth.application.ui

import android.content.ComponentName
import android.os.Environment
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.lge.support.fifth.application.start.AppTest
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The developer page, behind the hidden target at the top bar's right end (held 5 s): the APK update
 * and a contents file come from the contents server (FTP lists, HTTP serves; StartHost runs both).
 */
class DeveloperJobTest : AppTest() {
    private val server = File(javaClass.getResource("/contents/jeju_am")!!.toURI())
    private val storage = File(Environment.getExternalStorageDirectory(), "jeju_am")

    @Test
    fun updateAndContentsDownload() {
        assertEquals("main", awaitRoute("main"))
        hold(1072f, 200f, 2_000)
        assertEquals("main", route)
        hold(1072f, 200f, 6_000)
        assertEquals("developer", route)

        expand("Updatable Apk")
        touch("업데이트")
        pass(2_000)
        node("설치")
        assertArrayEquals(File(server, "update/guide-v1.6.23.apk").readBytes(), File(storage, "update.apk").readBytes())

        expand("FTP")
        listOf("docent", "ko", "vtt", "docent-play_1.vtt").forEach { touch(it) }
        pass(2_000)
        val vtt = "docent/ko/vtt/docent-play_1.vtt"
        assertEquals(File(server, "resource/$vtt").readText(), File(storage, vtt).readText())
    }

    @Test
    fun robotSpeedSetOnThePageDrivesTheNextMove() {
        openDeveloperPage()
        type("80")
        touch("Set")
        touch("Docking")
        assertEquals(0.8, host.device.speed, 1e-9)
    }

    /** A robot without the engineer menu app: its button leaves the page as it is. */
    @Test
    fun engineerMenuWithoutItsAppStaysOnThePage() {
        openDeveloperPage()
        shadowOf(compose.activity.packageManager).apply {
            removeActivity(ComponentName("com.lge.engineermenu", "com.lge.engineermenu.MainActivity"))
            removePackage("com.lge.engineermenu")
        }
        touch("Engineer Menu")
        assertEquals("developer", route)
    }

    /** The camera's setting page answers the camera's own login, and no other host's. */
    @Test
    fun cameraSettingPageGivesItsAccountToTheCameraAlone() {
        openDeveloperPage()
        touch("설정버튼")
        val page = shown<WebView>().single()
        val answers = mutableListOf<String>()
        val handler = object : HttpAuthHandler() {
            override fun proceed(username: String?, password: String?) { answers += "proceed $username" }
            override fun cancel() { answers += "cancel" }
        }
        shadowOf(page).webViewClient.onReceivedHttpAuthRequest(page, handler, "169.254.2.100", "camera")
        shadowOf(page).webViewClient.onReceivedHttpAuthRequest(page, handler, "elsewhere.example", "camera")
        assertEquals(listOf("proceed admin", "cancel"), answers)
    }

    /** From the home screen, the hidden target held 6 s. */
    private fun openDeveloperPage() {
        assertEquals("main", awaitRoute("main"))
        pass(STEP_MS)
        hold(1072f, 200f, 6_000)
        assertEquals("developer", route)
    }

    /** The arrow button beside a section's title. */
    private fun expand(title: String) {
        compose.onNode(hasClickAction() and hasAnySibling(hasText(title)), useUnmergedTree = true).performClick()
        pass(STEP_MS)
    }
}
