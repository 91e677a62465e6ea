package com.lge.support.fifth.application.email

import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.net.InetAddress
import java.util.Properties
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.mail.Multipart
import javax.mail.Part
import javax.mail.Session
import javax.mail.internet.MimeMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.subethamail.smtp.auth.EasyAuthenticationHandlerFactory
import org.subethamail.smtp.auth.LoginFailedException
import org.subethamail.smtp.helper.SimpleMessageListener
import org.subethamail.smtp.server.SMTPServer

/** Crash-log mail, sent the way Utils.sendEmailMessage sends it, to an SMTP server on 127.0.0.1. */
class EmailManagerTest {

    @get:Rule
    val folder = TemporaryFolder()

    private class Received(val from: String, val to: String, val data: ByteArray)

    private val received = LinkedBlockingQueue<Received>()
    private val server = SMTPServer.port(0)
        .bindAddress(InetAddress.getLoopbackAddress())
        .requireAuth(true)
        .authenticationHandlerFactory(EasyAuthenticationHandlerFactory { user, password, _ ->
            if (user != "crashlog@mail.example" || password != "PASSWORD_PLACEHOLDER") throw LoginFailedException()
        })
        .simpleMessageListener(object : SimpleMessageListener {
            override fun accept(from: String, recipient: String) = true
            override fun deliver(from: String, recipient: String, data: InputStream) {
                received.add(Received(from, recipient, data.readBytes()))
            }
        })
        .build()

    @Before
    fun start() {
        server.start()
        System.setProperty("email.smtp.host", "127.0.0.1")
        System.setProperty("email.smtp.port", server.portAllocated.toString())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("email.smtp.host")
        System.clearProperty("email.smtp.port")
    }

    @Test
    fun aCrashFileIsMailedAsAnAttachmentAndThenDeleted() {
        // as MainApplication's uncaught-exception handler writes it
        val trace = StringWriter().also { IllegalStateException("boom").printStackTrace(PrintWriter(it)) }.toString()
        val crashFile = File(folder.root, "logCrash_20261216150000.txt").apply { writeText(trace) }

        val email = Email().apply {
            filePath = crashFile.path
            subject = "CrashLog"
            body = "description: test"
        }
        EmailManagerBuilder()
            .setAuth(EmailAuth("crashlog@mail.example", "PASSWORD_PLACEHOLDER"))
            .setContents(email)
            .build()
        EmailManager.getInstance().send()

        val mails = List(3) { received.poll(10, TimeUnit.SECONDS) ?: error("no mail arrived") }
        assertEquals(listOf("robot1@mail.example", "robot2@mail.example", "robot3@mail.example"), mails.map { it.to }.sorted())
        assertEquals("robot3@mail.example", mails[0].from)
        val message = MimeMessage(Session.getInstance(Properties()), ByteArrayInputStream(mails[0].data))
        assertEquals("CrashLog", message.subject)
        val attachment = (message.content as Multipart).getBodyPart(1)
        assertEquals(Part.ATTACHMENT, attachment.disposition)
        assertEquals(crashFile.name, attachment.fileName)
        assertEquals(trace, attachment.inputStream.reader().readText().replace("\r\n", "\n"))

        val until = System.currentTimeMillis() + 5_000
        while (crashFile.exists() && System.currentTimeMillis() < until) Thread.sleep(20)
        assertFalse(crashFile.exists())
    }
}
