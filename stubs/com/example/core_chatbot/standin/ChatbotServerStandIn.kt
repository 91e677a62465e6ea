// Stands in for the museum chatbot server (POST /chat at chatBaseUrl): answers from a small reply table.
package com.example.core_chatbot.standin

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * Plain HTTP server on 127.0.0.1. It reads the request the app sends (ChatRequestBody as JSON) and
 * picks the reply whose "query" equals in_str (trimmed, case ignored), else the reply with query "*".
 * A reply row holds: query, speech (answer text), page_id, template_id, action, button_id, position_id, id,
 * image_poi, images [{text, url}], description, custom_tour, custom_relic, custom_exhibit and image_button
 * (lists, as the server sends them), buttons [{text, type, value}]. Rows that leave page_id out let the app fall back to
 * the template. The table is a JSON list, by default the resource /chatbot/replies.json.
 * Point the app at it with System.setProperty("chatbot.base.url", server.baseUrl).
 */
class ChatbotServerStandIn(
    repliesJson: String = ChatbotServerStandIn::class.java.getResource("/chatbot/replies.json")!!.readText(),
    port: Int = 0,
) {
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    @Suppress("UNCHECKED_CAST")
    private val replies = json.fromJson(repliesJson) as List<Map<String, Any?>>
    private val dialogue = AtomicInteger()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)

    /** Requests received, in order (in_str of each), so a run can see what the app asked. */
    val received = mutableListOf<String>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/chat") { exchange -> exchange.use { answer(it) } }
    }

    fun start(): ChatbotServerStandIn = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") {
            exchange.sendResponseHeaders(405, -1)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val request = json.fromJson(exchange.requestBody.readBytes().decodeToString()) as Map<String, Any?>
        val inStr = request["in_str"] as? String ?: ""
        synchronized(received) { received.add(inStr) }
        val reply = replies.firstOrNull { (it["query"] as? String)?.trim().equals(inStr.trim(), true) }
            ?: replies.firstOrNull { it["query"] == "*" }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val body = json.toJson(response(request, inStr, reply)).encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun response(request: Map<String, Any?>, inStr: String, reply: Map<String, Any?>): Map<String, Any?> {
        val messages = mutableListOf<Map<String, Any?>>()
        (reply["images"] as? List<*>)?.let { messages.add(mapOf("image" to it)) }
        (reply["description"] as? String)?.let { messages.add(mapOf("description" to listOf(mapOf("text" to it)))) }
        listOf("custom_tour", "custom_relic", "custom_exhibit", "image_button").forEach { key -> (reply[key] as? List<*>)?.let { messages.add(mapOf(key to it)) } }
        (reply["buttons"] as? List<*>)?.let { messages.add(mapOf("button" to it)) }
        val customKeys = listOf("action", "page_id", "button_id", "position_id", "id", "image_poi")
        val customCode = customKeys.filter { reply[it] != null }.associateWith { reply[it] }
        val fulfillment = mapOf(
            "response_status" to "success",
            "response_type" to (request["in_type"] ?: "query"),
            "emotion" to reply["emotion"],
            "speech" to listOfNotNull(reply["speech"]),
            "template_id" to reply["template_id"],
            "messages" to messages,
            "custom_code" to customCode.ifEmpty { null },
        )
        return mapOf(
            "resCode" to 200,
            "data" to mapOf(
                "channel_id" to ((request["channel_id"] as? Number)?.toInt() ?: 0).toString(),
                "domain_id" to (request["domain_id"] ?: ""),
                "session_id" to (request["session_id"] ?: ""),
                "dialogue_id" to dialogue.incrementAndGet().toString(),
                "in_str" to inStr,
                "in_type" to (request["in_type"] ?: "query"),
                "timestamp" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()),
                "life_cycle" to 0,
                "log_level" to (request["log_level"] ?: "info"),
                "result" to mapOf("fulfillment" to fulfillment),
            ),
        )
    }
}
