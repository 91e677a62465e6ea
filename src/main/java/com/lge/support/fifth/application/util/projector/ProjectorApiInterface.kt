/*
 * Retrofit declaration of the three projector commands. Each is a POST carrying a date-time
 * header, and only play also sends a JSON body. Every call returns the raw Response so that
 * callers can inspect status codes.
 */
package com.lge.support.fifth.application.util.projector

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

// 프로젝터 api 인터페이스
interface ProjectorApiInterface {
    /**
     * CMD_* paths are relative, so they resolve against the base URL of the Retrofit instance.
     */
    @POST(CMD_PLAY)
    suspend fun playVideo(
        @Header("date-time") timestamp: String,
        @Body request: PlayRequest
    ): Response<ProjectorResponse>

    @POST(CMD_PAUSE)
    suspend fun pauseVideo(
        @Header("date-time") timestamp: String
    ): Response<ProjectorResponse>

    @POST(CMD_RESUME)
    suspend fun resumeVideo(
        @Header("date-time") timestamp: String
    ): Response<ProjectorResponse>
}
