/*
 * Loads the FAQ sheet of the shipped workbook through ConversationLocalDataSourceImpl and asks it
 * one question. The asset is copied to ROBOT_RES_PATH/data/db.xlsx before the source is built.
 * init() must succeed, and fetchFaqList must fill faqList with three entries. fetchAnswerData is
 * then expected to give the question's display text, its answer speech and the category "faq".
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
class ConversationLocalDataSourceImplTest {

    @Test
    fun faqSheetAnswersItsQuestion() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // mkdirs creates the data folder under ROBOT_RES_PATH when it is missing, and the copy
        // overwrites any earlier file.
        val file = File("$ROBOT_RES_PATH/data/db.xlsx").apply { parentFile!!.mkdirs() }
        app.assets.open("device/jeju_am/data/db.xlsx").use { input -> file.outputStream().use { input.copyTo(it) } }
        val source = ConversationLocalDataSourceImpl(DatabaseRepoImpl(app))

        assertTrue(source.init().first().isSuccess)
        source.fetchFaqList()
        // The fetch results arrive later in the StateFlows, so the test polls them for up to 10 s.
        withTimeout(10_000) { while (source.faqList.value.size != 3) delay(20) }

        source.fetchAnswerData("주차비가 있나요?")
        // inStr becomes non-empty once the answer group for the question has been set.
        withTimeout(10_000) { while (source.answerDataGroup.value.inStr.isEmpty()) delay(20) }
        val answer = source.answerDataGroup.value
        assertEquals(listOf("주차비가 있나요?", "주차는 무료입니다.", "faq"), listOf(answer.displayText, answer.speech, answer.category))
    }
}
