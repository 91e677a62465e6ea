// Stand-in for the ONVIF camera library and the robot's IP camera: one JPEG profile whose snapshot is served on 127.0.0.1.
package com.galtarex.onvifcamera

import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO

class OnvifDevice private constructor(private val port: Int) {

    suspend fun getProfiles(): List<MediaProfile> = listOf(MediaProfile("MainStream", "profile_1", "JPEG", true))

    suspend fun getStreamURI(profile: MediaProfile): String = "rtsp://127.0.0.1:$port/${profile.token}"

    suspend fun getSnapshotURI(profile: MediaProfile): String = "http://127.0.0.1:$port/snapshot/${profile.token}"

    companion object {
        /** What the camera sees, as JPEG or PNG bytes; the start or a test sets it. */
        @Volatile
        var frame: ByteArray = blankFrame()

        private val server: HttpServer by lazy {
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
                createContext("/snapshot/") { exchange ->
                    val body = frame
                    exchange.responseHeaders.add("Content-Type", "image/jpeg")
                    exchange.sendResponseHeaders(200, body.size.toLong())
                    exchange.responseBody.use { it.write(body) }
                }
                start()
            }
        }

        suspend fun requestDevice(host: String, user: String, password: String): OnvifDevice =
            OnvifDevice(server.address.port)

        private fun blankFrame(): ByteArray {
            val out = ByteArrayOutputStream()
            ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out)
            return out.toByteArray()
        }
    }
}
