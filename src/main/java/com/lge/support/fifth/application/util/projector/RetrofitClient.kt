/*
 * Provides one process-wide Retrofit, built lazily on first access, that sends requests to a fixed
 * base URL and parses JSON bodies with Gson.
 */
package com.lge.support.fifth.application.util.projector

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private const val BASE_URL = "http://192.168.110.146:8082/"  // 서버 IP 주소

    val instance: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
