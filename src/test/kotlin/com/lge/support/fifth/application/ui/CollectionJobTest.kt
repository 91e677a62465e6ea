/*
 * Walks the collection menu from the home screen through three of its sub-pages, judging each by
 * the nav route and by what it shows. These are the URL the single shown WebView last loaded, the
 * path of the single shown VideoView, and the argument the 3D detail route receives. Each sub-page
 * is left, by its close button or the top bar's back button, before the next is opened.
 */
package com.lge.support.fifth.application.ui

import android.webkit.WebView
import android.widget.VideoView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.start.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The collection menu: the VR tour (a web page), the collection videos and the 3D relics. */
class CollectionJobTest : AppTest() {
    @Test
    fun vrVideoAnd3d() {
        awaitRoute("main")
        pass(STEP_MS)
        touch(text(R.string.main_b3))
        assertEquals("collection", route)

        touch(text(R.string.collection_b1))
        assertEquals("vr_1", route)
        assertEquals("https://jeju.museum.go.kr/html/kr/sub02/online4.html", shadowOf(shown<WebView>().single()).lastLoadedUrl)
        // the round close button over the page
        compose.onAllNodes(hasClickAction(), useUnmergedTree = true).onFirst().performClick()
        pass(STEP_MS)
        assertEquals("collection", route)

        touch(text(R.string.collection_b3))
        assertEquals("collection-exhibit", route)
        node(text(R.string.collection_exhibit_x2))
        // The video is read from the device files StartHost copies into external storage's jeju_am
        // folder, here from its ko folder.
        assertTrue(shadowOf(shown<VideoView>().single()).videoPath.endsWith("/jeju_am/collection/ko/JM_collection_J2.mp4"))
        touch("gnb-left-btn")
        assertEquals("collection", route)

        touch(text(R.string.collection_b6))
        assertEquals("3d", route)
        touch(text(R.string.three_d_b2))
        // The chosen 3D button reaches the detail page as the current back stack entry's
        // selectedButtonId argument.
        assertEquals("3d_b2", mainViewModel()!!.navControllerFlow.value!!.currentBackStackEntry!!.arguments!!.getString("selectedButtonId"))
        node(text(R.string.three_d_detail_x2))
    }
}
