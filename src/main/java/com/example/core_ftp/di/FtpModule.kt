/*
 * Hilt singleton providers wiring the download layer: one shared FTPClient, a Retrofit tagged
 * "ftp" using Moshi, UpdateService built from that Retrofit, and the repository that takes both.
 * The @Named("ftp") qualifier keeps this Retrofit apart from any other Retrofit binding in the
 * graph.
 */
package com.example.core_ftp.di

import com.example.core_ftp.FtpRepository
import com.example.core_ftp.FtpRepositoryImpl
import com.example.core_ftp.service.UpdateService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import org.apache.commons.net.ftp.FTPClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@InstallIn(SingletonComponent::class)
@Module
object FtpModule {

    @Singleton
    @Provides
    fun provideFtpClient(): FTPClient = FTPClient()

    /**
     * The base URL comes from the system property ftp.download.url, with a fallback. Retrofit
     * rejects a base URL that does not end in "/", because the relative paths in UpdateService
     * resolve against it.
     */
    @Singleton
    @Provides
    @Named("ftp")
    fun provideRetrofit(): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty("ftp.download.url", "http://download.example:8088/app/"))
            .addConverterFactory(MoshiConverterFactory.create())
            .build()

    @Singleton
    @Provides
    fun provideUpdateService(@Named("ftp") retrofit: Retrofit): UpdateService =
        retrofit.create(UpdateService::class.java)

    @Singleton
    @Provides
    fun provideFtpRepository(
        client: FTPClient,
        updateService: UpdateService
    ): FtpRepository =
        FtpRepositoryImpl(client, updateService)
}
