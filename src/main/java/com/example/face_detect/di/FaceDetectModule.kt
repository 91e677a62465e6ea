/*
 * Hilt module that binds FaceDetectRepository to FaceDetectRepositoryImpl in the application-wide
 * component.
 */
package com.example.face_detect.di

import com.example.face_detect.FaceDetectRepository
import com.example.face_detect.FaceDetectRepositoryImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
object FaceDetectModule {
    /**
     * Unscoped, so Hilt builds a new implementation for every injection point.
     */
    @Provides
    fun provideFaceDetectRepository(): FaceDetectRepository =
        FaceDetectRepositoryImpl()
}
