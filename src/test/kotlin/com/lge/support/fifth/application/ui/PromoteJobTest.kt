package com.lge.support.fifth.application.ui

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.start.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Standby and promote: with the admin page's schedule mode set to "now" (a moving promotion from
 * now on), home goes to standby after its page_wait, standby's schedule check sends the robot to a
 * promote spot (promote-normal while it moves), and on arrival the chatbot's promote page shows.
 */
class PromoteJobTest : AppTest() {
    @Test
    fun standbyMovesToPromoteSpotAndShowsItsPage() {
        awaitRoute("main")
        pass(STEP_MS)
        hold(AdminJobTest.CORNER_X, AdminJobTest.CORNER_Y, 5500)
        touch(text(R.string.admin_b3))
        tap(NOW_X, NOW_Y)
        touch(text(R.string.admin_b11))
        tap(SAVE_X, SAVE_Y)
        assertEquals(2, mainViewModel()!!.store.stateFlow.value.adminInfo.scheduleMode.type)
        touch(text(R.string.admin_b1))
        assertEquals("main", route)

        // main's page_wait (60 s), then standby's wait before its schedule check (the page_wait it
        // reads as it starts: 30 s, or main's while standby's page info is still loading)
        assertEquals("standby", awaitRoute("standby", 65_000))
        assertEquals("promote-normal", awaitRoute("promote-normal", 65_000))
        assertEquals("promote_1", awaitRoute("promote_1", 15_000))
    }

    companion object {
        // px on the 1080x1920 screen, admin settings' second tab: the schedule mode's "now" radio
        // and the schedule section's save button
        const val NOW_X = 703f
        const val NOW_Y = 881f
        const val SAVE_X = 944f
        const val SAVE_Y = 646f
    }
}
