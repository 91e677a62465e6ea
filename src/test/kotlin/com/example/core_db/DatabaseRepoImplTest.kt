package com.example.core_db

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.core_db.model.AdminInfo
import com.example.core_db.model.LocationInfo
import com.example.core_db.model.PageInfoItem
import com.example.core_db.model.PageLogEntity
import com.example.core_db.model.TtsInfoItem
import com.example.core_db.service.CommonDatabase
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseRepoImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun openFreshDatabase() = restart()

    @After
    fun closeDatabase() = restart()

    // Drops the process-wide database instance, as a new start of the app does; the file stays.
    private fun restart() {
        val field = CommonDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as CommonDatabase?)?.close()
        field.set(null, null)
    }

    @Test
    fun settingsChangeSurvivesARestart() = runBlocking {
        val firstStart = DatabaseRepoImpl(context)
        firstStart.insertAdminInfo(AdminInfo(0))
        firstStart.updateRobotSpeed(80)
        firstStart.updateControllerMode(false)

        restart()
        val secondStart = DatabaseRepoImpl(context)
        secondStart.insertAdminInfo(AdminInfo(0))
        val settings = secondStart.getAdminPageInfo(0).first()!!

        assertEquals(80, settings.robotSpeed)
        assertEquals(false, settings.controllerMode)
    }

    @Test
    fun pageInfoOfARouteComesBackWithItsTts() = runBlocking {
        val repo = DatabaseRepoImpl(context)
        val tts = TtsInfoItem(item = 0, seq = 1, tts_id = "main_t1", type = 0, emotion = "Happy", led = "Default")
        repo.insertAllPageInfo(
            listOf(
                PageInfoItem(id = 1, page_id = "main", page_type = "STAY", is_tts = true, tts_info = listOf(tts)),
                PageInfoItem(id = 2, page_id = "move-position", page_type = "GUIDE_MOVE")
            )
        )

        val page = repo.getPageInfo("main").first()!!

        assertEquals("STAY", page.page_type)
        assertEquals(listOf(tts), page.tts_info)
        assertNull(repo.getPageInfo("no-such-page").first())
    }

    @Test
    fun locationOfAPositionNumberIsFoundAfterLoadingTwice() = runBlocking {
        val repo = DatabaseRepoImpl(context)
        val rows = listOf(
            LocationInfo(idx = 1, poi = "docent_1", arrived = "move-docent-arrive", compId = "docent_play_x4", name = "docent 1"),
            LocationInfo(idx = 2, poi = "facility_1", arrived = "move-arrive", compId = "chat_facility_b3", name = "toilet")
        )
        // Every start loads location_info.json again.
        repo.insertLocationInfos(rows)
        repo.insertLocationInfos(rows)

        assertEquals(rows[1], repo.getLocationInfo("facility_1"))
    }

    @Test
    fun pageLogIsQueuedUntilSentAndTheSendTimeKept() = runBlocking {
        val repo = DatabaseRepoImpl(context)
        val entered = LocalDateTime.of(2026, 3, 1, 10, 0)
        val log = PageLogEntity(
            robotId = "B_LOK", timestamp = entered, pageType = "STAY", pageId = "main", pageName = "main",
            robotBatteryRate = 90, serviceLanguage = "ko", disabledPersonYn = "N", updatedAt = entered
        )
        repo.insertPageLog(log)
        val later = LocalDateTime.of(2026, 3, 1, 10, 0, 0, 500_000_000)
        repo.insertPageLog(log.copy(timestamp = later, pageId = "info"))
        assertNull(repo.getLastPageLogSentAt())

        val sendTime = LocalDateTime.of(2026, 3, 1, 10, 0, 0, 1000)
        val toSend = repo.getPageLogsUntilDate(sendTime).first()
        repo.removePageLogsUntilDate(sendTime)
        repo.insertLastPageLogSentAt(sendTime)

        assertEquals(listOf("main"), toSend.map { it.pageId })
        assertEquals(entered, toSend.single().timestamp)
        assertEquals(listOf("info"), repo.getPageLogsUntilDate(later.plusSeconds(1)).first().map { it.pageId })
        assertEquals(sendTime, repo.getLastPageLogSentAt())
    }
}
