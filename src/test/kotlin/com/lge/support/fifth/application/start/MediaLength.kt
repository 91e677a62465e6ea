package com.lge.support.fifth.application.start

import java.io.File
import java.nio.ByteBuffer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

/**
 * The robot's speaker and screens as Robolectric's MediaPlayer sees them: a file the app plays lasts
 * as long as the file does (its length read from the MP3 frame header, the MP4 movie header or the
 * WAV header); a file of another kind lasts 0 ms. A source that is no file can't be opened.
 */
object MediaLength {
    fun info(source: DataSource): ShadowMediaPlayer.MediaInfo? {
        val file = File(ReflectionHelpers.getField<String>(source, "dataSource").removePrefix("file://"))
        if (!file.isFile) return null
        return ShadowMediaPlayer.MediaInfo(runCatching { millis(file.readBytes()) }.getOrNull() ?: 0, 0)
    }

    fun millis(b: ByteArray): Int? = when {
        b.startsWith("RIFF") -> wav(ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN), b)
        b.indexOf("ftyp") in 0..8 -> mp4(ByteBuffer.wrap(b), b)
        else -> mp3(b)
    }

    private fun ByteArray.startsWith(tag: String) = size >= tag.length && tag.indices.all { this[it] == tag[it].code.toByte() }

    private fun ByteArray.indexOf(tag: String, from: Int = 0): Int =
        (from..size - tag.length).firstOrNull { i -> tag.indices.all { this[i + it] == tag[it].code.toByte() } } ?: -1

    private fun wav(buf: ByteBuffer, b: ByteArray): Int? {
        val byteRate = buf.getInt(28)
        val data = b.indexOf("data", 12).takeIf { it > 0 } ?: return null
        return (buf.getInt(data + 4).toLong() * 1000 / byteRate).toInt()
    }

    private fun mp4(buf: ByteBuffer, b: ByteArray): Int? {
        val at = b.indexOf("mvhd").takeIf { it > 0 } ?: return null
        val v1 = b[at + 4].toInt() == 1
        val scale = buf.getInt(at + if (v1) 24 else 16).toLong()
        val duration = if (v1) buf.getLong(at + 28) else buf.getInt(at + 20).toLong() and 0xffffffffL
        return (duration * 1000 / scale).toInt()
    }

    /** An MP3 (MPEG audio layer III): its frames counted, each 1152 (MPEG-1) or 576 samples. */
    private fun mp3(b: ByteArray): Int? {
        var at = 0
        if (b.startsWith("ID3")) at = 10 + (0..3).fold(0) { s, i -> (s shl 7) or (b[6 + i].toInt() and 0x7f) }
        var samples = 0L
        var rate = 0
        while (at + 4 <= b.size) {
            val h = b[at + 1].toInt()
            if (b[at].toInt() and 0xff != 0xff || h and 0xe0 != 0xe0 || (h shr 1) and 3 != 1) { at++; continue }
            val version = (h shr 3) and 3 // 3: MPEG-1, 2: MPEG-2, 0: MPEG-2.5
            val kbps = (if (version == 3) MPEG1_KBPS else MPEG2_KBPS).getOrNull((b[at + 2].toInt() shr 4) and 0xf) ?: 0
            rate = intArrayOf(44100, 48000, 32000, 0).getOrNull((b[at + 2].toInt() shr 2) and 3)?.let { it shr (3 - version).coerceAtMost(2) } ?: 0
            if (kbps == 0 || rate == 0 || version == 1) { at++; continue }
            val perFrame = if (version == 3) 1152 else 576
            at += perFrame / 8 * kbps * 1000 / rate + ((b[at + 2].toInt() shr 1) and 1)
            samples += perFrame
        }
        return if (rate == 0) null else (samples * 1000 / rate).toInt()
    }

    private val MPEG1_KBPS = intArrayOf(0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320)
    private val MPEG2_KBPS = intArrayOf(0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160)
}
