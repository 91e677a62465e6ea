package com.lge.thirdpartylib.model

/**
 * Every field has a default, so callers may construct it empty and set fields afterwards.
 */
data class VoicePlayInfo(
    var credentialkey: String = "",
    var speechtext: String = "",
    var countrycode: VoiceCountryCode = VoiceCountryCode.KR,
    var voiceType: String = "",
    var pitch: Double = 0.0,
    var speechRate: Double = 1.0,
    var isLoop: Boolean = false,

    var mp3Encoding: Boolean = true,
    var sampleRate: AudioSampleRate = AudioSampleRate.ASR_24Hz,
    var autoPunctuation: Boolean = false,


    )
