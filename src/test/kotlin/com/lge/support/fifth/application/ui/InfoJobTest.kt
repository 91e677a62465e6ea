/*
 * Drives the home menu, its top bar, the site info pages and the Jeju info pages through the app's
 * own screen, and checks the route, the view model's store and what is shown after each step. The
 * tests each wait for the "main" route and let STEP_MS pass before the first touch, so the home
 * page is in place; after a touch they read the route or look up a node. Navigation is checked
 * both forward, with touches on labels, and backward, with the top bar's buttons, the logo or
 * recreating the activity.
 */
package com.lge.support.fifth.application.ui

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.start.AppTest
import com.lge.support.fifth.application.ui.page.jeju.info.LocationPopup
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The home menu and its top bar, the site info pages and the Jeju info pages (from the chatbot stand-in). */
class InfoJobTest : AppTest() {
    /** The top bar's icon buttons: 0 back, 1 home, 2 zoom, 3 voice. */
    private fun gnb(i: Int) {
        // The icon buttons share one content description, so the index into every matching node of
        // the unmerged tree picks the button; passing STEP_MS afterwards lets the navigation or
        // toast settle before the caller checks it.
        compose.onAllNodes(hasContentDescription("gnb-left-btn"), useUnmergedTree = true)[i].performClick()
        pass(STEP_MS)
    }

    @Test
    fun topBarLanguageZoomHome() {
        assertEquals("main", awaitRoute("main"))
        pass(STEP_MS)
        // The English label is resolved through its own configuration context, since text() is
        // used again after switching back with "한" to check the Korean label.
        val english = compose.activity.createConfigurationContext(Configuration().apply { setLocale(Locale.ENGLISH) })
        touch("EN")
        assertEquals("en", mainViewModel()!!.store.stateFlow.value.language)
        node(english.getString(R.string.main_b1))
        touch("한")
        node(text(R.string.main_b1))

        // Zoom is a toggle: the first press enables it and shows the gnb_x2 toast, the second
        // press disables it again.
        gnb(2)
        assertEquals(text(R.string.gnb_x2), ShadowToast.getTextOfLatestToast())
        assertTrue(mainViewModel()!!.store.stateFlow.value.uiZoom.isEnable)
        gnb(2)
        assertFalse(mainViewModel()!!.store.stateFlow.value.uiZoom.isEnable)

        touch(text(R.string.main_b1))
        assertEquals("info-site", route)
        gnb(1)
        assertEquals("main", route)
        touch(text(R.string.main_b1))
        // The logo is a second way home besides the top bar's home button.
        touch("nm logo")
        assertEquals("main", route)
    }

    @Test
    fun siteInfoTimeFacilityPrograms() {
        awaitRoute("main")
        pass(STEP_MS)
        touch(text(R.string.main_b1))
        assertEquals("info-site", route)
        node("InformationBack") // the back screen's picture
        touch(text(R.string.info_site_b1))
        assertEquals("info-time", route)
        node(text(R.string.info_time_x1))
        gnb(0)
        touch(text(R.string.info_site_b2))
        assertEquals("info-facility", route)
        node(text(R.string.info_facility_b6))
        gnb(0)
        touch(text(R.string.info_site_b3))
        assertEquals("info-program", route)
        // the first detail page comes through its Destination, the fourth through its Lambda entry
        touch(text(R.string.info_program_x4))
        assertEquals("info-program_1", route)
        node(text(R.string.info_program_1_x7))
        gnb(0)
        touch(text(R.string.info_program_x11))
        assertEquals("info-program_4", route)
        // Two backs from info-program_4: the first returns to info-program, the second to
        // info-site.
        gnb(0)
        gnb(0)
        assertEquals("info-site", route)
    }

    @Test
    fun jejuAttractionDetailLocationFestival() {
        openAttractionDetail()
        node("바다에서 솟아오른 화산체로")

        touch(text(R.string.info_jeju_detail_location_check))
        // LocationPopup is a fragment rather than a composable, so it is found through the
        // fragment manager; single() fails if none or more than one is attached.
        val fragments = (compose.activity as FragmentActivity).supportFragmentManager
        val popup = fragments.fragments.filterIsInstance<LocationPopup>().single().requireView()
        assertEquals("성산일출봉", popup.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        popup.findViewById<View>(R.id.ic_close)!!.performClick()
        // Time must pass after the close click before the fragment is gone from the manager.
        pass(STEP_MS)
        assertTrue(fragments.fragments.none { it is LocationPopup })

        gnb(1)
        assertEquals("main", route)
        touch(text(R.string.main_b2))
        touch(text(R.string.info_jeju_b3))
        assertEquals("info-jeju-festival", awaitRoute("info-jeju-festival"))
        pass(STEP_MS)
        node("탐라문화제")
    }

    /** The activity recreated while the location popup is open: the app goes on, without the popup that lost its place. */
    @Test
    fun locationPopupOpenWhenTheActivityIsRecreated() {
        openAttractionDetail()
        touch(text(R.string.info_jeju_detail_location_check))

        // The scenario is recreated with the popup still attached, and the route comes back to
        // "main" with no LocationPopup restored.
        compose.activityRule.scenario.recreate()
        assertEquals("main", awaitRoute("main"))
        assertTrue((compose.activity as FragmentActivity).supportFragmentManager.fragments.none { it is LocationPopup })
        touch(text(R.string.main_b2))
        assertEquals("info-jeju", route)
    }

    /** From the home screen, Jeju info's first attraction's detail page. */
    private fun openAttractionDetail() {
        // The caller starts from the home screen; the awaited routes of the attraction list and
        // the detail page load asynchronously, hence awaitRoute and a STEP_MS pass before each
        // touch.
        awaitRoute("main")
        pass(STEP_MS)
        touch(text(R.string.main_b2))
        assertEquals("info-jeju", route)
        touch(text(R.string.info_jeju_b1))
        assertEquals("info-jeju-attraction", awaitRoute("info-jeju-attraction"))
        pass(STEP_MS)
        touch("성산일출봉")
        assertEquals("info-jeju-detail", awaitRoute("info-jeju-detail"))
        pass(STEP_MS)
    }
}
