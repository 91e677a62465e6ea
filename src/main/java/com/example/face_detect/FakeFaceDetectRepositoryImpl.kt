/*
 * Initialization always succeeds, and getImage returns a blank 1080x1920 ARGB bitmap.
 * requestFaceDetect polls faceDetect every 500 ms on the IO dispatcher and emits true once a
 * detection succeeds.
 */
package com.example.face_detect

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FakeFaceDetectRepositoryImpl : FaceDetectRepository {
    override suspend fun initialize(): Boolean {
        return true
    }

    override fun requestFaceDetect(): Flow<Boolean> = flow {

        var result = faceDetect()

        // faceDetect always returns false here, so this loop never ends and the flow never emits;
        // it keeps suspending until the collector cancels it.
        while (!result) {
            delay(500)
            result = faceDetect()
        }

        emit(true)
    }.flowOn(Dispatchers.IO)

    override suspend fun faceDetect(): Boolean {
        return false
    }

    override suspend fun getImage(): Bitmap {
        return Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
    }
}
