package com.lge.thirdpartylib

import com.lge.thirdpartylib.model.AudioSampleRate
import com.lge.thirdpartylib.model.VoiceCountryCode

/**
 * @file TTSVoiceInfo.kt
 * @note Define information structure of TTS(Text-To-Speech)
 *
 * @param speechtext String which requested by application.
 * @param countrycode Country code of speech text.
 * @param voiceType Voice type requested by application.
 * @param pitch A pitch parameter of speech.
 * @param speechRate A speech rate parameter of speech.
 * @param isLoop A flag which requested by application.
 * @param mp3Encoding A mp3 encoding flag which requested by application.
 * @param sampleRate A sample rate of speech which requested by application.
 */
data class TTSVoiceInfo(
    var speechtext: String = "",
    var countrycode: VoiceCountryCode = VoiceCountryCode.KR,
    var voiceType: String = "",
    var pitch: Double = 0.0,
    var speechRate: Double = 1.0,
    var isLoop: Boolean = false,
    var mp3Encoding: Boolean = true,
    var sampleRate: AudioSampleRate = AudioSampleRate.ASR_24Hz,
)
