package com.example.face_detect.di

import com.example.face_detect.FaceDetectRepository
import com.example.face_detect.FaceDetectRepositoryImpl

import dagger.Module
import dagger.Provides

@Module
object FaceDetectModule {
    /**
     * Unscoped provider: every injection builds a new FaceDetectRepositoryImpl instance.
     */
    @Provides
    fun provideFaceDetectRepository(): FaceDetectRepository =
        FaceDetectRepositoryImpl()
}
