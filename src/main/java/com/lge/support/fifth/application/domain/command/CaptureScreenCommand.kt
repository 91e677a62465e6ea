/*
 * Turns a CaptureScreen event into a screenshot stored in app state. It launches a coroutine that
 * holds a lock shared by every instance, waits, snapshots the event's view into a bitmap, writes
 * it to a fixed file as JPEG, then reads that file back and stores it base64-encoded in
 * screenshotBase64Encoding. Any other event type raises an Error.
 */
package com.lge.support.fifth.application.domain.command

import android.graphics.Bitmap
import android.util.Base64
import android.view.View

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class CaptureScreenCommand(
    private val store: Store<AppState>,
    private val scope: CoroutineScope
) : Command {
    private companion object {
        /**
         * This lock lives in the companion, so captures from every instance run one at a time
         * instead of writing the shared file together.
         */
        val captureMutex = Mutex()
    }

    override fun execute(event: Event) {
        if (event !is Event.CaptureScreen) {
            throw Error("UnExpected Event Type")
        }
        scope.launch {
            var mutex = captureMutex
            mutex.lock()
            try {
                // The lock is held during this wait, so queued captures are spaced at least half a
                // second apart.
                delay(500)

                var bitmap = getCaptureBitmapByType(event.view)

                val file = File("/data/data/com.lge.support.fifth.application/files/mqtt.png")
                val os = FileOutputStream(file)
                // Quality 1 on the 0–100 scale gives the smallest, lowest-quality image.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 1, os)
                os.flush()
                os.close()

                bitmap.recycle()
                store.update { state ->
                    state.copy(
                        screenshotBase64Encoding = "data:image/png;base64," + Base64.encodeToString(
                            file.readBytes(), Base64.DEFAULT
                        )
                    )
                }
            } finally {
                // Unlocking in finally means a failing capture still releases the lock instead of
                // blocking all later ones.
                mutex.unlock()
            }
        }
    }

    /**
     * Reads the view's drawing cache, switching the cache on only for the read and off again
     * before returning.
     */
    private fun getCaptureBitmapByType(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(view.drawingCache)
        view.isDrawingCacheEnabled = false

        return bitmap
    }


}
