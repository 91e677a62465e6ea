/*
 * Loads the collection and event sheets of the same shipped workbook through
 * InformationLocalDataSourceImpl. The asset is copied to ROBOT_RES_PATH/data/db.xlsx, where the
 * source reads it, and init() must succeed. Both fetches are started, and the test polls until
 * both StateFlows hold data or 10 s pass. It then expects collection ids 1 to 4 in order and a
 * single event with its title, start and end.
 */
package com.lge.support.fifth.application.data.dataResource

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.example.core_db.DatabaseRepoImpl
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InformationLocalDataSourceImplTest {

    @Test
    fun deviceWorkbookFillsCollectionsAndEvents() = runBlocking {
        // the shipped device file (Excel 97) where the robot keeps it
        val app = ApplicationProvider.getApplicationContext<Application>()
        val file = File("$ROBOT_RES_PATH/data/db.xlsx").apply { parentFile!!.mkdirs() }
        // An earlier copy is overwritten, so every run reads the shipped file unchanged.
        app.assets.open("device/jeju_am/data/db.xlsx").use { input -> file.outputStream().use { input.copyTo(it) } }
        val source = InformationLocalDataSourceImpl(DatabaseRepoImpl(app))

        assertTrue(source.init().first().isSuccess)

        // The collections are fetched for the "collection" group in Korean ("ko").
        source.fetchCollectionDataGroup("collection", "ko")
        source.fetchEventList()
        withTimeout(10_000) {
            // Both fetches fill their flows on their own, so the loop waits until neither is
            // empty.
            while (source.collectionDataGroup.value.collectionList.isEmpty() || source.eventList.value.isEmpty()) delay(20)
        }
        assertEquals(listOf("1", "2", "3", "4"), source.collectionDataGroup.value.collectionList.map { it.id })
        // single() fails if the sheet yields no event or more than one.
        val event = source.eventList.value.single()
        // date cells come in as days, stored from midnight
        assertEquals(Triple("박물관 행사", "2026-01-01T00:00", "2026-12-31T00:00"), Triple(event.title, event.sDate, event.eDate))
    }
}
