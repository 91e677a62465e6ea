package com.example.core_mqtt

import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** A mosquitto broker on a free 127.0.0.1 port, run as a child process for one test. */
class MqttBroker : AutoCloseable {
    val port = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
    private val conf = File.createTempFile("mosquitto", ".conf").apply {
        writeText("listener $port 127.0.0.1\nallow_anonymous true\n")
    }
    private val process = ProcessBuilder(File("/usr/sbin/mosquitto").takeIf { it.canExecute() }?.path ?: "mosquitto", "-c", conf.path).redirectErrorStream(true)
        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start()

    init {
        val end = System.currentTimeMillis() + 10_000
        while (!runCatching { Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 200) } }.isSuccess) {
            if (!process.isAlive || System.currentTimeMillis() > end) close().also { error("mosquitto did not start on $port") }
            Thread.sleep(50)
        }
    }

    /** The control server's part: one message sent with mosquitto_pub. */
    fun publish(topic: String, payload: String) {
        val pub = ProcessBuilder("mosquitto_pub", "-h", "127.0.0.1", "-p", "$port", "-q", "1", "-t", topic, "-m", payload)
            .redirectErrorStream(true).start()
        check(pub.waitFor(10, TimeUnit.SECONDS) && pub.exitValue() == 0) { "mosquitto_pub failed" }
    }

    /** The control server listening with mosquitto_sub; messages are kept until taken by topic. */
    inner class Subscriber(vararg topics: String) : AutoCloseable {
        private val process = ProcessBuilder(
            listOf("stdbuf", "-oL", "mosquitto_sub", "-h", "127.0.0.1", "-p", "$port", "-d", "-v") + topics.flatMap { listOf("-t", it) }
        ).redirectErrorStream(true).start()
        private val lines = LinkedBlockingQueue<String>()
        private val kept = mutableListOf<Pair<String, String>>()

        init {
            thread(isDaemon = true) { runCatching { process.inputStream.bufferedReader().forEachLine { lines.add(it) } } }
            try {
                while (!nextLine().contains("SUBACK")) Unit
            } catch (e: AssertionError) {
                close().also { throw e }
            }
        }

        private fun nextLine(): String =
            lines.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no message within 10 s; kept: ${kept.map { it.first }}")

        /** Keeps a message line (`TOPIC PAYLOAD`; the client's debug lines are dropped) for [next] and [poll]. */
        private fun file(line: String) {
            if (line.startsWith("/")) kept.add(line.substringBefore(' ') to line.substringAfter(' '))
        }

        /** The payload of the next message on [topic] (within 10 s, also while other topics keep coming). */
        fun next(topic: String): String {
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                poll(topic)?.let { return it }
                if (System.currentTimeMillis() > end) throw AssertionError("nothing on $topic within 10 s")
                file(nextLine())
            }
        }

        /** The payload of a message on [topic] that has come by now, or null (no waiting). */
        fun poll(topic: String): String? {
            while (true) file(lines.poll() ?: break)
            return kept.indexOfFirst { it.first == topic }.takeIf { it >= 0 }?.let { kept.removeAt(it).second }
        }

        override fun close() {
            process.destroy()
            process.waitFor(5, TimeUnit.SECONDS)
        }
    }

    override fun close() {
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
        conf.delete()
    }
}
