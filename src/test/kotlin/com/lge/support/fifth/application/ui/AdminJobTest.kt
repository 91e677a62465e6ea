package com.lge.support.fifth.application.ui

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.start.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/**
 * The admin settings: a hidden target at the top bar's left corner, held five seconds, opens them;
 * a setting switched and saved there is kept in the app's admin info; the close button goes home.
 */
class AdminJobTest : AppTest() {
    @Test
    fun hiddenLongPressOpensSettings() {
        awaitRoute("main")
        pass(STEP_MS)
        hold(CORNER_X, CORNER_Y, 3000)
        assertEquals("main", route)
        hold(CORNER_X, CORNER_Y, 5500)
        assertEquals("admin", route)

        host.device.setBattery(55)
        pass(STEP_MS)
        node("55%")
        val before = mainViewModel()!!.store.stateFlow.value.adminInfo.fixedPromoteMode.onOff
        // the fixed promote mode: its switch, then its save button
        compose.onAllNodes(isToggleable(), useUnmergedTree = true)[0].performClick()
        pass(STEP_MS)
        touch(text(R.string.admin_x5))
        pass(STEP_MS)
        assertNotEquals(before, mainViewModel()!!.store.stateFlow.value.adminInfo.fixedPromoteMode.onOff)

        touch(text(R.string.admin_b3))
        node(text(R.string.admin_x20))
        touch(text(R.string.admin_b4))
        node(text(R.string.admin_x40))
        touch(text(R.string.admin_b1))
        assertEquals("main", route)
    }

    companion object {
        // px on the 1080x1920 screen: under the back button, at the left edge
        const val CORNER_X = 8f
        const val CORNER_Y = 200f
    }
}
