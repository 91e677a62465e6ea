/*
 * Runs DatabaseRepoImpl against its real database on Robolectric. The process-wide CommonDatabase
 * instance is restarted before and after each test, so every test opens a fresh connection to the
 * same file, as does the second half of a restart test. Shipped JSON assets are read with Gson the
 * way the app loads them at start. The tests cover settings that outlive a restart, pages joined
 * with their TTS rows, reloads that must not duplicate locations or pinned AR contents, and the
 * page-log queue with its last send time.
 */
package com.example.core_db

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.core_db.model.ARContents
import com.example.core_db.model.AdminInfo
import com.example.core_db.model.ArCirclePinSpace
import com.example.core_db.model.LocationInfo
import com.example.core_db.model.PageInfoItem
import com.example.core_db.model.PageLogEntity
import com.example.core_db.model.TtsInfoItem
import com.example.core_db.service.CommonDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
        // Reflection reaches the private static instance field; closing the instance before
        // nulling the field lets the next DatabaseRepoImpl build a new instance instead of reusing
        // the open one.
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
        // Every start inserts AdminInfo(0) again; reading 80 and false afterwards shows that this
        // insert keeps the row saved before the restart.
        secondStart.insertAdminInfo(AdminInfo(0))
        val settings = secondStart.getAdminPageInfo(0).first()!!

        assertEquals(80, settings.robotSpeed)
        assertEquals(false, settings.controllerMode)
    }

    // Reads a shipped asset the way the app's start does.
    private inline fun <reified T> asset(name: String): T =
        context.assets.open(name).reader().use { Gson().fromJson(it, object : TypeToken<T>() {}.type) }

    @Test
    fun pageInfoOfARouteComesBackWithItsTts() = runBlocking {
        val repo = DatabaseRepoImpl(context)
        val pages = asset<ArrayList<PageInfoItem>>("page_info.json")
        val tts = asset<List<TtsInfoItem>>("tts_info.json")
        // Attaches TTS rows only to pages with is_tts set, matching the part of tts_id before "_t"
        // to page_id: "move-position_t1" splits to "move-position", so it joins that page.
        pages.filter { it.is_tts }.forEach { page -> page.tts_info = tts.filter { it.tts_id.split("_t")[0] == page.page_id } }
        repo.insertAllPageInfo(pages)

        val page = repo.getPageInfo("move-position").first()!!

        assertEquals("GUIDE_MOVE", page.page_type)
        assertEquals(listOf("move-position_t1"), page.tts_info.map { it.tts_id })
        // An unknown page id emits null rather than failing.
        assertNull(repo.getPageInfo("no-such-page").first())
    }

    @Test
    fun locationOfAPositionNumberIsFoundAfterLoadingTwice() = runBlocking {
        val repo = DatabaseRepoImpl(context)
        val rows = asset<ArrayList<LocationInfo>>("location_info.json")
        // Every start loads location_info.json again.
        repo.insertLocationInfos(rows)
        // Loading the same rows twice must not throw, and the lookup below must still return
        // docent_3's row.
        repo.insertLocationInfos(rows)

        val location = repo.getLocationInfo("docent_3")

        assertEquals("move_docent_3_x3", location.compId)
    }

    @Test
    fun arContentsLoadedAtEachStartKeepOneRowPerPin() = runBlocking {
        val repo = DatabaseRepoImpl(context)
        val pin = ARContents(pinNum = 1, contentName = listOf("ko", "en"), shapeType = 1, pinCircleSpace = ArCirclePinSpace(2.0, 0.0, 1.5))
        repo.insetAllARContents(listOf(pin))
        // Same pinNum with a new remainTime: the second load replaces the first row, leaving
        // exactly the updated copy.
        repo.insetAllARContents(listOf(pin.copy(remainTime = 20)))

        assertEquals(listOf(pin.copy(remainTime = 20)), repo.getAllARContentsFlow().first())
    }

    @Test
    fun arContentsWithoutAPinNumberEachGetARow() = runBlocking {
        val repo = DatabaseRepoImpl(context)
        // With no pinNum given, rows are not merged: both come back, in insertion order.
        repo.insetAllARContents(listOf(ARContents(contentsNum = "C_001"), ARContents(contentsNum = "C_002")))

        assertEquals(listOf("C_001", "C_002"), repo.getAllARContentsFlow().first().map { it.contentsNum })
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
        // Nothing has been sent yet, so there is no last send time.
        assertNull(repo.getLastPageLogSentAt())

        // The send time is 1000 nanoseconds after entered and before later (entered plus 0.5 s),
        // so the cut takes the first log and leaves the second queued.
        val sendTime = LocalDateTime.of(2026, 3, 1, 10, 0, 0, 1000)
        val toSend = repo.getPageLogsUntilDate(sendTime).first()
        repo.removePageLogsUntilDate(sendTime)
        repo.insertLastPageLogSentAt(sendTime)

        assertEquals(listOf("main"), toSend.map { it.pageId })
        // The timestamp of the sent row reads back equal to the one inserted.
        assertEquals(entered, toSend.single().timestamp)
        // Removal stopped at the send time: the later log is still queued.
        assertEquals(listOf("info"), repo.getPageLogsUntilDate(later.plusSeconds(1)).first().map { it.pageId })
        // The stored send time keeps its sub-second part.
        assertEquals(sendTime, repo.getLastPageLogSentAt())
    }
}
