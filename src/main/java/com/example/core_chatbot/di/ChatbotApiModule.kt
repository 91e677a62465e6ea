/*
 * Builds the chatbot network stack as one singleton chain in the app-wide Hilt component: an
 * OkHttp client with a call timeout and body logging feeds Retrofit, which creates ChatbotApi,
 * wrapped by ChatbotClient and then ChatbotRepoImpl. The "chatbot" qualifier keeps this client,
 * this Retrofit and one repository binding apart from other bindings of the same types.
 */
package com.example.core_chatbot.di

import com.example.core_chatbot.data.ChatbotRepo
import com.example.core_chatbot.data.ChatbotRepoImpl
import com.example.core_chatbot.model.chatBaseUrl
import com.example.core_chatbot.service.ChatbotApi
import com.example.core_chatbot.service.ChatbotClient
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object ChatbotApiModule {

    @Provides
    @Singleton
    @Named("chatbot")
    fun provideOkHttpClient(): OkHttpClient {
        // callTimeout bounds the whole call, including connect, write, read and redirects, so any
        // request running past 10 seconds fails.
        val okHttpClient = OkHttpClient.Builder().callTimeout(
            10,
            TimeUnit.SECONDS
        )
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BODY level logs headers and full request and response bodies of every chatbot call.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        okHttpClient.addInterceptor(httpLoggingInterceptor)
        return okHttpClient.build()
    }

    @Provides
    @Singleton
    @Named("chatbot")
    fun providesRetrofit(@Named("chatbot") okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(chatBaseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun providesChatBotApi(@Named("chatbot") retrofit: Retrofit): ChatbotApi = retrofit.create(ChatbotApi::class.java)

    @Provides
    @Singleton
    fun provideChatbotClient(chatbotApi: ChatbotApi) = ChatbotClient(chatbotApi)

    @Provides
    @Singleton
    fun provideChatbotRepository(chatbotClient: ChatbotClient): ChatbotRepo {
        return ChatbotRepoImpl(chatbotClient)
    }

    @Provides
    @Singleton
    @Named("chatbot")
    fun provideNamedChatbotRepository(chatbotRepo: ChatbotRepo): ChatbotRepo = chatbotRepo
}
