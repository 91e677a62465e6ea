/*
 * Retrofit endpoints that fetch files under update/ and resource/. @Streaming leaves the body
 * unbuffered so large files can be read as a stream, and encoded = true lets a name such as
 * "dir/app.apk" keep its slash.
 */
package com.example.core_ftp.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

interface UpdateService {

    @Streaming
    @GET("update/{name}")
    suspend fun downloadUpdateFile(
        @Path(value = "name", encoded = true) name: String
    ): Response<ResponseBody>

    @Streaming
    @GET("resource/{name}")
    suspend fun downloadResourceFile(
        @Path(value = "name", encoded = true) name: String
    ): Response<ResponseBody>

}
