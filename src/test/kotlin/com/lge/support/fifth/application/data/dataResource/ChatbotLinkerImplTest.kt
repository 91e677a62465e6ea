/*
 * Runs ChatbotLinkerImpl over HTTP against a ChatbotServerStandIn on a free local port. The port
 * is chosen up front and passed through the chatbot.base.url property that ChatbotApiModule's
 * Retrofit is built from. The linker also gets a real Google Cloud repository, a CloiNavigator
 * whose commands the test watches, and a proxy CloiRepository. One test follows a query to its
 * answer, its route and the external store. The other starts connectCheck before any server
 * listens and checks that it finishes once one does.
 */
package com.lge.support.fifth.application.data.dataResource

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.example.core_chatbot.di.ChatbotApiModule
import com.example.core_chatbot.standin.ChatbotServerStandIn
import com.example.core_cloi.CloiRepository
import com.example.googlecloudmanager.data.GoogleCloudRepositoryImpl
import com.example.googlecloudmanager.data.service.AudioEmitter
import com.example.googlecloudmanager.data.service.GoogleCloudApiImpl
import com.lge.support.fifth.application.domain.navigator.CloiNavigator
import com.lge.support.fifth.application.domain.navigator.ComposeNavigationCommand
import java.lang.reflect.Proxy
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatbotLinkerImplTest {
    /**
     * The port is freed again right away. The server binds it later, so connectCheck can first
     * find nothing listening.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private var server: ChatbotServerStandIn? = null
    private val navigator = CloiNavigator()

    private fun linker(): ChatbotLinkerImpl {
        // The property has to be set before providesRetrofit below reads the base URL.
        System.setProperty("chatbot.base.url", "http://127.0.0.1:$port/")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // the linker asks the robot only for its building index
        val cloi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CloiRepository::class.java)) { _, m, _ ->
            if (m.name == "getBuildingIndex") "B_LOK" else null
        } as CloiRepository
        return ChatbotLinkerImpl(
            with(ChatbotApiModule) { provideChatbotRepository(provideChatbotClient(providesChatBotApi(providesRetrofit(provideOkHttpClient())))) },
            GoogleCloudRepositoryImpl(app, GoogleCloudApiImpl(app), AudioEmitter()),
            navigator,
            cloi
        )
    }

    @After
    fun stop() {
        // server stays null when a test fails before starting it. The property is cleared so other
        // tests build against their own URL.
        server?.stop()
        System.clearProperty("chatbot.base.url")
    }

    @Test
    fun queryAnswerReachesTheStoreAndOpensItsPage() = runBlocking {
        server = ChatbotServerStandIn(port = port).start()
        val linker = linker()
        // UNDISPATCHED runs each collector up to its first suspension now. Both are subscribed
        // before requestQuery emits anything.
        val route = async(start = CoroutineStart.UNDISPATCHED) {
            navigator.navigationCommands.first { it is ComposeNavigationCommand.NavigateToRoute } as ComposeNavigationCommand.NavigateToRoute
        }
        val answer = async(start = CoroutineStart.UNDISPATCHED) { linker.sharedResponseData.first() }

        linker.requestQuery("화장실 어디야", rawStr = "화장실 어디야?")

        withTimeout(10_000) {
            // The answer's speech has to hold exactly one line. The navigator has to be asked for
            // the J_Answer_A route.
            assertEquals("화장실은 1층 로비 오른쪽에 있습니다.", answer.await().speech.single())
            assertEquals("J_Answer_A", route.await().route)
            // The store is filled after the answer is shared, so the test waits until
            // responseResult gets its inStr.
            while (linker.externalDataStore.stateFlow.value.responseResult.inStr.isEmpty()) delay(20)
        }
        assertEquals("화장실은 1층 로비 오른쪽에 있습니다.", linker.externalDataStore.stateFlow.value.responseResult.speechStr)
        // The server received the query text only, not the rawStr with the question mark.
        assertEquals(listOf("화장실 어디야"), server!!.received)
    }

    @Test
    fun connectCheckWaitsUntilTheChatbotAnswers() = runBlocking {
        val linker = linker()
        val check = launch { linker.connectCheck() }
        // For one second no server listens, so every probe fails and the connection flag stays
        // false.
        delay(1_000)
        // nothing listens yet: the probe fails and is retried, the link stays unconnected
        assertFalse(linker.externalDataStore.stateFlow.value.connection)

        server = ChatbotServerStandIn(port = port).start()
        // connectCheck returns only after a probe succeeds. The first request the server records
        // is "break".
        withTimeout(10_000) { check.join() }
        assertEquals(true, linker.externalDataStore.stateFlow.value.connection)
        assertEquals("break", server!!.received.first())
    }
}
