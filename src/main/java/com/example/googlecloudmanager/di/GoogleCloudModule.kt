/*
 * Hilt bindings that create one AudioEmitter and one GoogleCloudApiImpl for the application. The
 * repository is built on those two shared instances.
 */
package com.example.googlecloudmanager.di

import android.content.Context
import com.example.googlecloudmanager.data.GoogleCloudRepository
import com.example.googlecloudmanager.data.GoogleCloudRepositoryImpl
import com.example.googlecloudmanager.data.service.AudioEmitter
import com.example.googlecloudmanager.data.service.GoogleCloudApiImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object GoogleCloudModule {
    /**
     * The microphone emitter is an application-wide singleton, so every start stops the previous
     * capture.
     */
    @Provides
    @Singleton
    fun provideAudioEmitter(): AudioEmitter = AudioEmitter()

    @Provides
    @Singleton
    fun provideGoogleCloudApi(@ApplicationContext context: Context): GoogleCloudApiImpl =
        GoogleCloudApiImpl(context)

    /**
     * Wires the same emitter and API singletons into the repository, which is exposed under the
     * GoogleCloudRepository interface.
     */
    @Provides
    @Singleton
    fun provideGoogleCloudRepository(
        @ApplicationContext context: Context,
        api: GoogleCloudApiImpl,
        am: AudioEmitter,
    ): GoogleCloudRepository = GoogleCloudRepositoryImpl(context, api, am)
}
