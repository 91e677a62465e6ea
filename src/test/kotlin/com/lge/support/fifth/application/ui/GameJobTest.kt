package com.lge.support.fifth.application.ui

import android.webkit.WebView
import android.widget.VideoView
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.start.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The quiz and the puzzles of the interactive docent: HTML games in a WebView that reach the app
 * through the "parent" bridge (the test plays the page's part: its script's calls).
 */
class GameJobTest : AppTest() {
    private fun page() = shadowOf(shown<WebView>().single()).lastLoadedUrl

    @Test
    fun quizEndsThenPuzzleLeft() {
        awaitRoute("main")
        pass(STEP_MS)
        touch(text(R.string.main_b5))
        assertEquals("docent-interactive", route)

        touch(text(R.string.docent_interactive_b1))
        assertEquals("quiz-play", route)
        assertTrue(page().endsWith("/jeju_am/interactive/quiz/ko/index.html"))
        pageCalls("parent.onEmotionSubmit:Happy")
        // the head shows the face the game asked for
        assertTrue(shadowOf(shown<VideoView>(displayId = 2).single()).videoPath.endsWith("/jeju_am/face/Happy.mp4"))
        pageCalls("parent.onFinished")
        assertEquals("quiz-end", route)

        touch("다른 체험하기")
        assertEquals("docent-interactive", route)
        touch(text(R.string.docent_interactive_b3))
        assertEquals("puzzle-play", route)
        assertTrue(page().endsWith("/jeju_am/interactive/puzzle/ko/2/index.html"))
        node(text(R.string.puzzle_play_x2))
        // closing asks first; the right button leaves
        touch("취소 버튼")
        touch(text(R.string.puzzle_play_b3))
        assertEquals("docent-interactive", route)
    }
}
