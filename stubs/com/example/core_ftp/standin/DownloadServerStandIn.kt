// Stands in for the contents download server (HTTP GET update/NAME and resource/PATH at ftp.download.url): serves a folder.
package com.example.core_ftp.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Plain HTTP server on 127.0.0.1 over the same tree the FTP server lists: update/NAME is
 * [root]/jeju_am/update/NAME, resource/PATH is [root]/jeju_am/resource/PATH; anything else is 404.
 * Point the app at it with System.setProperty("ftp.download.url", server.baseUrl).
 */
class DownloadServerStandIn(private val root: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { serve(it) } }
    }

    fun start(): DownloadServerStandIn = apply { server.start() }

    fun stop() = server.stop(0)

    private fun serve(exchange: HttpExchange) {
        val base = File(root, "jeju_am").canonicalFile
        val file = File(base, exchange.requestURI.path.removePrefix("/")).canonicalFile
        val inside = file.path.startsWith(File(base, "update").path + File.separator) ||
            file.path.startsWith(File(base, "resource").path + File.separator)
        if (exchange.requestMethod != "GET" || !inside || !file.isFile) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        exchange.sendResponseHeaders(200, file.length())
        exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
    }
}
