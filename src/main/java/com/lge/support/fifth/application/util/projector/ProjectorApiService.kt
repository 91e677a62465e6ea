/*
 * Singleton that sends projector commands through a lazily built Retrofit implementation. Each
 * public method stamps the current time, logs the request and hands a lambda to executeCommand.
 * That function runs the call, logs the outcome and returns the response. A thrown exception is
 * logged and turned into null. All calls are suspend functions and must run in a coroutine.
 */
package com.lge.support.fifth.application.util.projector

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.Response

import timber.log.Timber

// 프로젝터 API 서비스
object ProjectorApiService {
    // API 임플러멘트
    private val projectorImpl: ProjectorApiInterface by lazy {
        // Created on first use, so RetrofitClient.instance is not touched until the first command.
        RetrofitClient.instance.create(ProjectorApiInterface::class.java)
    }

    // 현재 시간 기록
    private fun generateTimestamp(): String {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
        // time has second precision and no zone offset.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        return sdf.format(Date())
    }

    // 요청 함수
    private suspend fun <T> executeCommand(
        commandName: String,
        requestFunction: suspend () -> Response<T>
    ): Response<T>? {
        return try {
            val response = requestFunction()

            if (response.isSuccessful) {
                val body = response.body()
                // The message is logged only for a ProjectorResponse whose status is true.
                // Otherwise the body's toString is logged, or "null" when there is no body.
                if (body is ProjectorResponse && body.status == true)
                    Timber.d("Projector $commandName, result: ${body.message}")
                else
                    Timber.d("Projector $commandName, result: ${body?.toString()}")
            } else {
                Timber.e("Projector $commandName, Code: ${response.code()}, Message: ${response.message()}")
            }

            // Non-2xx responses are still returned, not null, so callers must check isSuccessful.
            // A null result means only that an exception was thrown.
            response
        } catch (e: Exception) {
            Timber.e("Projector $commandName, Error: ${e.message}")
            null
        }
    }

    // metd: 비디오 파일 플레이
    suspend fun playVideo(fileName: String): Response<ProjectorResponse>? {
        val timestamp = generateTimestamp()
        // The single file name is wrapped into a one-element video list.
        val request = PlayRequest(listOf(Video(fileName)))

        Timber.d("Projector $CMD_PLAY, timestamp: $timestamp, request: $request")

        return executeCommand(CMD_PLAY) {
            projectorImpl.playVideo(timestamp, request)
        }
    }

    // method: 비디오 멈추기
    suspend fun pauseVideo(): Response<ProjectorResponse>? {
        val timestamp = generateTimestamp()

        Timber.d("Projector $CMD_PAUSE, timestamp: $timestamp")

        return executeCommand(CMD_PAUSE) {
            projectorImpl.pauseVideo(timestamp)
        }
    }

    // method: 비디오 플레이 다시 시작
    suspend fun resumeVideo(): Response<ProjectorResponse>? {
        val timestamp = generateTimestamp()

        Timber.d("Projector $CMD_RESUME, timestamp: $timestamp")

        return executeCommand(CMD_RESUME) {
            projectorImpl.resumeVideo(timestamp)
        }
    }
}
