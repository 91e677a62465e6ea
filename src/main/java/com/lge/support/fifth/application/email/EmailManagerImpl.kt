/*
 * Builds a complete MIME message and a connected SMTP transport from the given Email and EmailAuth
 * at construction, so send only hands over that prebuilt message. The init block fills one
 * Properties object that is passed to two separate sessions, one for the message and one for the
 * transport. A transport listener deletes the attachment file once delivery succeeds. Recipients,
 * subject and body are copied into the message during init, so later changes to the Email do not
 * alter what send delivers.
 */
package com.lge.support.fifth.application.email

import java.io.File
import java.util.Calendar
import java.util.Properties

import javax.activation.DataHandler
import javax.activation.FileDataSource
import javax.mail.Address
import javax.mail.Message
import javax.mail.Session
import javax.mail.Transport
import javax.mail.event.TransportEvent
import javax.mail.event.TransportListener
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart

class EmailManagerImpl(server: String, port: Int, email: Email, emailAuth: EmailAuth) : EmailManager {
    private val props = Properties()
    private var msg: Message
    private var transport: Transport

    init {
        with(props) {
            put("mail.smtp.auth", "true")
            put("mail.user", email.from)
            put("mail.smtp.host", server)
            put("mail.smtp.port", port)
            put("mail.smtp.starttls.enable", "true")    //  TLS 활성화
            put("mail.smtp.ssl.trust", server)    //  SSL 신뢰 호스트 지정
            put("mail.mime.charset", "UTF-8")
        }

        // getInstance returns a new session, so each manager uses its own properties and
        // authenticator.
        msg = MimeMessage(Session.getInstance(props, emailAuth)).apply {   // From 설정
            setFrom(InternetAddress(email.from))
            // sent 날짜 지정
            sentDate = Calendar.getInstance().time
            // To 추가
            setRecipients(Message.RecipientType.TO, email.toList.map { InternetAddress(it) }.toTypedArray())
            // reply 지정
            setReplyTo(arrayOf<Address>(InternetAddress(email.from)))
            // Extra 정보 설정
            addHeader("X-Mailer", "CLIENT_NAME")
            // Marks the message as bulk mail for receiving servers.
            addHeader("Precedence", "bulk")

            subject = email.subject

            // Mail의 본문 작성 및 파일첨부
            val multiPart = MimeMultipart()

            // 본문
            val body = MimeBodyPart().apply {
                setText(email.body, "UTF-8")
            }
            multiPart.addBodyPart(body)

            // 첨부파일 지정
            val attach = MimeBodyPart()
            // With an empty path the multipart holds only the text part, and the unused attach
            // part is dropped.
            if (email.filePath.isNotEmpty()) {
                val ds: FileDataSource = FileDataSource(email.filePath)
                // 첨부 파일
                attach.dataHandler = DataHandler(ds)
                // FileDataSource names the attachment after the file's name rather than its full
                // path.
                attach.fileName = ds.name
                multiPart.addBodyPart(attach)
            }

            setContent(multiPart)
        }

        // Construction throws if the connection fails, so a successful instance always holds a
        // connected transport.
        transport = Session.getInstance(props, emailAuth).getTransport("smtp")

        transport.run {
            addTransportListener(object : TransportListener {
                override fun messageDelivered(e: TransportEvent) {
                    //  Message가 전송에 성공했을 때
                    if (email.filePath.isNotEmpty()) {
                        // Only a full delivery deletes the file; failed or partial deliveries
                        // leave it on disk. filePath is read when the event fires, not at
                        // construction.
                        val file = File(email.filePath)
                        if (file.exists()) file.delete()
                    }
                }

                override fun messageNotDelivered(e: TransportEvent) {
                    //  Message가 전송에 실패했을 때
                }

                override fun messagePartiallyDelivered(e: TransportEvent) {
                    //  Message가 일부 수신자에게만 전송 성공했을 때
                }
            })
            // smtp 연결
            connect(server, null, null)
        }
    }


    /**
     * Sends to every address set as TO in init, over the connection opened there.
     */
    override fun send() {
        // Message 전송
        transport.sendMessage(msg, msg.allRecipients)
    }
}
