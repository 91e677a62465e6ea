package com.lge.support.fifth.application.ui

import com.example.core_chatbot.standin.ChatbotServerStandIn
import com.example.googlecloudmanager.standin.GoogleCloudServerStandIn
import com.lge.support.fifth.application.start.AppTest
import com.lge.voiceagent.VoiceService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The visitor talks to the robot: the chat opens from the home screen (touch or wake word), the app
 * listens, the sentence heard goes to the chatbot, and the app shows or does what the reply names.
 */
class ChatJobTest : AppTest() {

    @After
    fun quiet() {
        GoogleCloudServerStandIn.userSpeech = ""
        GoogleCloudServerStandIn.phrases.clear()
    }

    /** From the home screen: touch the chat balloon ([button]) while the visitor will say [sentence]. */
    private fun ask(sentence: String, button: String = "메뉴 10") {
        assertEquals("main", awaitRoute("main"))
        pass(STEP_MS)
        GoogleCloudServerStandIn.userSpeech = sentence
        touch(button)
        assertEquals("chat", route)
    }

    @Test
    fun questionByVoiceShowsTheAnswerPageAndSpeaksIt() {
        ask("화장실 어디야")
        assertEquals("answer_1", awaitRoute("answer_1"))
        pass(STEP_MS)
        node("화장실은 1층 로비 오른쪽에 있습니다.")
        assertEquals(listOf("break", "화장실 어디야"), host.chatbot!!.received.takeLast(2))
        assertEquals("ko-KR", GoogleCloudServerStandIn.lastVoice?.languageCode)
    }

    /** The visitor says nothing: the robot asks again twice, then shows the FAQ. */
    @Test
    fun silenceIsAskedAgainThenTheFaqShows() {
        ask("")
        assertEquals("chat-faq", awaitRoute("chat-faq", 45_000))
        assertEquals("break", host.chatbot!!.received.last())
    }

    @Test
    fun wakeWordOpensTheChat() {
        assertEquals("main", awaitRoute("main"))
        // the app registers with the voice service, then stops and starts listening 5 s and 6 s later
        pass(7000)
        assertTrue(VoiceService.sendVoiceTrigger() > 0)
        pass(STEP_MS)
        assertEquals("chat", route)
    }

    /** The reply's "move" action guides the robot: the page's speech plays, and when it ends the robot drives. */
    @Test
    fun moveActionDrivesTheRobotToThePosition() {
        ask("도슨트 5로 안내해 줘")
        assertEquals("move-position", awaitRoute("move-position"))
        assertEquals("move-docent-arrive", awaitRoute("move-docent-arrive", 20_000))
        // docent_5 is the robot's POI p904
        assertEquals(10.0, host.device.position.x, 0.01)
        assertEquals(6.0, host.device.position.y, 0.01)
    }

    @Test
    fun chargeActionDocksTheRobot() {
        ask("충전하러 가")
        assertEquals("charging", awaitRoute("charging", 20_000))
        assertTrue(host.device.charging)
    }

    /**
     * "Other relics" on a collection answer breaks the dialogue off, then asks for the showroom's
     * relics; back from a question asked on that list drops it and asks the showroom again.
     */
    @Test
    fun otherRelicsBreaksTheDialogueThenBackRequeries() {
        val received = host.chatbot!!.received
        ask("구석기 유물 알려줘")
        assertEquals("answer-collection", awaitRoute("answer-collection"))
        pass(STEP_MS)
        touch("소장품 답변 1")
        assertEquals("answer-list_1", awaitRoute("answer-list_1"))
        assertEquals(listOf("break", "구석기시대 제주의 시작 유물"), received.takeLast(2))
        pass(STEP_MS)
        touch("갈색곰 뼈 위치")
        assertEquals("answer_1", awaitRoute("answer_1"))
        touch("gnb-left-btn") // back
        assertEquals("answer-list_1", awaitRoute("answer-list_1"))
        assertEquals(listOf("갈색곰 뼈 어디 있어", "break", "구석기시대 제주의 시작 유물"), received.takeLast(3))
    }

    /** A list answer's button on its second page brings a shorter list: that list opens on its first page. */
    @Test
    fun shorterListFromALaterPageOpensOnItsFirstPage() {
        ask("전시실별 유물 알려줘")
        assertEquals("answer-list_1", awaitRoute("answer-list_1"))
        pass(STEP_MS)
        tap(972f, 761f) // the right arrow beside the page count
        node("2/2")
        touch("구석기시대 제주의 시작")
        pass(2 * STEP_MS)
        assertEquals("구석기시대 제주의 시작 유물", host.chatbot!!.received.last())
        node("1/1")
        node("갈색곰 뼈 위치")
    }

    /** No answer from the chatbot: the query's alert shows, and once closed the next question goes through. */
    @Test
    fun serverDownShowsTheAlertThenAskingAgainWorks() {
        assertEquals("main", awaitRoute("main"))
        val port = host.chatbot!!.baseUrl.substringAfterLast(':').trimEnd('/').toInt()
        host.chatbot!!.stop()
        ask("화장실 어디야")
        pass(6000)
        node("알림 8")
        assertEquals("chat", route)
        touch("확인")
        val chatbot = ChatbotServerStandIn(port = port).start()
        try {
            touch("nm logo")
            ask("화장실 어디야")
            assertEquals("answer_1", awaitRoute("answer_1"))
        } finally {
            chatbot.stop()
        }
    }

    /** English: the sentence is translated for the chatbot (the phrase the stand-in ships) and the answer is spoken in the English voice. */
    @Test
    fun englishIsTranslatedForTheChatbotAndSpokenInEnglish() {
        assertEquals("main", awaitRoute("main"))
        pass(STEP_MS)
        touch("EN")
        ask("where is the restroom", "Menu 10")
        assertEquals("answer_1", awaitRoute("answer_1"))
        pass(STEP_MS)
        assertEquals("화장실 어디야", host.chatbot!!.received.last())
        assertEquals("en-US", GoogleCloudServerStandIn.lastVoice?.languageCode)
    }
}
