/*
 * Contract for face detection: run or request detection, initialize, and fetch an image.
 */
package com.example.face_detect

import android.graphics.Bitmap

import kotlinx.coroutines.flow.Flow

interface FaceDetectRepository {
    suspend fun faceDetect(): Boolean
    fun requestFaceDetect(): Flow<Boolean>
    suspend fun initialize(): Boolean
    suspend fun getImage(): Bitmap?
}
