/*
 * Contract for speech playback, speech recognition and translation, mostly reported through
 * Resource flows.
 */
package com.example.googlecloudmanager.data

import com.example.googlecloudmanager.common.Resource

import kotlinx.coroutines.flow.Flow

interface GoogleCloudRepository {
    fun speak(text: String, loopTime : Int, delay : Long): Flow<Resource<Boolean>>
    fun localSpeak(filename: String): Flow<Resource<Boolean>>
    fun localSpeak(filenames: List<String>, speakDelay: Long = 0L): Flow<Resource<Boolean>>
    fun requestSTT(withDelay: Boolean): Flow<Resource<String>>
    fun stop()

    /**
     * Unlike the other calls, returns its result directly instead of through a Flow.
     */
    fun requestTranslate(text: String): String

}
