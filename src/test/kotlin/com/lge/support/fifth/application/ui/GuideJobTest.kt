package com.lge.support.fifth.application.ui

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import com.example.googlecloudmanager.common.Constant
import com.example.googlecloudmanager.standin.GoogleCloudServerStandIn
import com.lge.robot.device.RobotPoiProvider
import com.lge.support.fifth.application.start.AppTest
import com.lge.support.fifth.application.start.LoadingSoundPool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Guide to a place: the user asks the chat to be taken somewhere; the robot escorts them there. */
class GuideJobTest : AppTest() {
    @Test
    fun askedInTheChatTheRobotGuidesToThePlace() {
        assertEquals("main", awaitRoute("main"))
        pass(STEP_MS)
        GoogleCloudServerStandIn.userSpeech = "3번 해설 장소로 안내해 줘"
        touch("메뉴 10") // the home screen's chat balloon
        assertEquals("chat", route)
        assertEquals("move-position", awaitRoute("move-position"))
        assertEquals("move-docent-arrive", awaitRoute("move-docent-arrive"))
        // docent_3 is POI p902
        val goal = RobotPoiProvider.POIS.first { it.first == "p902" }
        assertEquals(goal.second.toDouble(), host.device.position.x, 0.01)
        assertEquals(goal.third.toDouble(), host.device.position.y, 0.01)
    }

    /** A double tap on the head marks a visually impaired visitor: the guide escorts them, until the emergency page clears it. */
    @Test
    fun aDoubleTapOnTheHeadEscortsAVisuallyImpairedVisitor() {
        assertEquals("main", awaitRoute("main"))
        pass(STEP_MS)
        GoogleCloudServerStandIn.userSpeech = "3번 해설 장소로 안내해 줘"
        headTap()
        assertEquals("chat", route)
        assertTrue(mainViewModel()!!.disabledPerson.value)
        assertEquals("move-blind-position", awaitRoute("move-blind-position"))
        pass(STEP_MS)
        val back = shown<View>(displayId = 1).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
        assertTrue(back.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("move img") }) // MoveBlindPositionBack
        assertTrue(LoadingSoundPool.played(Constant.TTS_PATH + "/escort_bgm.mp3"))
        assertEquals("move-docent-arrive", awaitRoute("move-docent-arrive"))
        host.device.pressEmergency()
        assertEquals("emergency", awaitRoute("emergency"))
        pass(STEP_MS)
        assertFalse(mainViewModel()!!.disabledPerson.value)
    }
}
