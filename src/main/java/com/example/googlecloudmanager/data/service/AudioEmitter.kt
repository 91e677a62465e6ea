/*
 * Captures microphone audio for streaming speech recognition. start opens one AudioRecord and
 * polls it on its own single thread. stop tears down that thread first and then the recorder, so
 * no read runs on a released recorder.
 */
package com.example.googlecloudmanager.data.service

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.google.protobuf.ByteString
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Reads the microphone (16 kHz mono 16-bit PCM) and hands each chunk to the subscriber until stop.
 */
class AudioEmitter {
    private var audioRecorder: AudioRecord? = null
    private var audioExecutor: ScheduledExecutorService? = null

    @SuppressLint("MissingPermission")
    fun start(sampleRate: Int = 16000, subscriber: (ByteString) -> Unit) {
        // Any earlier capture ends first, so at most one recorder and one reader thread exist at a
        // time.
        stop()
        // Twice the platform minimum. For example, a 1280-byte minimum gives reads of up to 2560
        // bytes.
        val bufferSize = 2 * AudioRecord.getMinBufferSize(
            sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        val recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC, sampleRate,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize
        )
        val buffer = ByteArray(bufferSize)
        recorder.startRecording()
        audioRecorder = recorder
        audioExecutor = Executors.newSingleThreadScheduledExecutor().apply {
            // Reads every 100 ms. copyFrom copies the bytes, so reusing buffer on the next tick
            // leaves chunks already handed out unchanged.
            scheduleAtFixedRate({
                val read = recorder.read(buffer, 0, buffer.size)
                if (read > 0) subscriber(ByteString.copyFrom(buffer, 0, read))
            }, 0, 100, TimeUnit.MILLISECONDS)
        }
    }

    fun stop() {
        // shutdownNow interrupts the reader, which then gets up to one second to finish before the
        // recorder is stopped and released.
        audioExecutor?.shutdownNow()
        audioExecutor?.awaitTermination(1, TimeUnit.SECONDS)
        audioExecutor = null
        audioRecorder?.run {
            stop()
            release()
        }
        audioRecorder = null
    }
}
