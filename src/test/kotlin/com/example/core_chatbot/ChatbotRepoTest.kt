/*
 * Runs ChatbotRepo end to end over HTTP against a local server under Robolectric. Before each test
 * the server starts and the chatbot.base.url system property is set to its address. Each test then
 * builds the repository through ChatbotApiModule's provider chain. The tests check the reply
 * fields, the page-id mapping, the break call, and what each call gives when nothing listens on
 * the port.
 */
package com.example.core_chatbot

import com.example.core_chatbot.data.ChatbotRepo
import com.example.core_chatbot.di.ChatbotApiModule
import com.example.core_chatbot.model.ChatRequestBody
import com.example.core_chatbot.model.ResponseData
import com.example.core_chatbot.standin.ChatbotServerStandIn
import java.net.ServerSocket
import kotlinx.coroutines.flow.toList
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
class ChatbotRepoTest {
    private val server = ChatbotServerStandIn()

    @Before
    fun start() {
        server.start()
        // The property is set here, before any test calls repo(), so the repository is built
        // against this server's address.
        System.setProperty("chatbot.base.url", server.baseUrl)
    }

    @After
    fun stop() {
        server.stop()
        // The property is cleared so that later tests in the same JVM do not inherit this server's
        // address.
        System.clearProperty("chatbot.base.url")
    }

    // The repository as the Hilt module builds it, against whatever chatBaseUrl points at now.
    private fun repo(): ChatbotRepo = with(ChatbotApiModule) {
        // Each provider's result feeds the next one, innermost first: OkHttp client, Retrofit,
        // API, chatbot client, repository.
        provideChatbotRepository(provideChatbotClient(providesChatBotApi(providesRetrofit(provideOkHttpClient()))))
    }

    private fun body(text: String) = ChatRequestBody(
        domain_id = "museum", in_str = text, session_id = "session-1",
        parameters = ChatRequestBody.ChatRequestParameter(user_id = "robot-1", raw_str = text)
    )

    @Test
    fun answerPageIsTheRepliedPageOrTheTemplatesPage() = runBlocking {
        val repo = repo()
        // single() makes the test fail if query emits no item or more than one for this request.
        val named = repo.query(body("화장실 어디야")).toList().single() as ResponseData
        assertEquals("화장실은 1층 로비 오른쪽에 있습니다.", named.speech.single())
        assertEquals("1층 안내도", named.messages.single().image!!.single().text)
        // the scene id the server names maps to the app's page; other ids pass unchanged
        assertEquals("answer_1", repo.convertChatbotPageId(named.customCode.page_id!!))
        assertEquals("j_answer_a", repo.convertChatbotPageId("j_answer_a"))

        // no custom_code in the reply: the page comes from the template
        val listed = repo.query(body("전시 목록 보여줘")).toList().single() as ResponseData
        assertEquals("answer-list_1", listed.customCode.page_id)
        assertEquals(2, listed.messages.single().image!!.size)
    }

    @Test
    fun moveActionComesWithItsPositionAndPage() = runBlocking {
        val reply = repo().suspendQuery(body("도슨트 5로 안내해 줘"))!!
        assertEquals("move", reply.customCode.action)
        assertEquals("docent_5", reply.customCode.position_id)
        assertEquals("move-position", reply.customCode.page_id)

        // exhibit id and image for the collection answer
        val relic = repo().suspendQuery(body("갈색곰 뼈"))!!.customCode
        assertEquals("jj_1" to "http://127.0.0.1/relic/jj_1.png", relic.id to relic.image_poi)
        // The server records the text of each request in order, so only this test's two
        // suspendQuery calls are listed.
        assertEquals(listOf("도슨트 5로 안내해 줘", "갈색곰 뼈"), server.received)
    }

    @Test
    fun breakQueryResetsTheSession() = runBlocking {
        // Against a live server, breakChat emits exactly one true.
        assertEquals(listOf(true), repo().breakChat(body("break")).toList())
        assertEquals(listOf("break"), server.received)
    }

    @Test
    fun serverThatDoesNotAnswerGivesFalseNullOrNothing() = runBlocking {
        // Binding to port 0 and closing the socket at once gives a port that was just free and now
        // has no listener, so the requests below fail to connect.
        val closedPort = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        System.setProperty("chatbot.base.url", "http://127.0.0.1:$closedPort/")
        val repo = repo()
        // When the connection fails, query emits a single false, suspendQuery returns null and
        // breakChat completes without emitting.
        assertEquals(listOf<Any>(false), repo.query(body("화장실 어디야")).toList())
        assertNull(repo.suspendQuery(body("화장실 어디야")))
        assertEquals(emptyList<Boolean>(), repo.breakChat(body("break")).toList())
    }
}
