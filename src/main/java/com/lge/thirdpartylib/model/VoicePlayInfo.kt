/*
 * Holds mutable settings for one speech request, with every field defaulted, e.g. pitch 0.0, speed
 * 1.0, looping off and MP3 output on.
 */
package com.lge.thirdpartylib.model

data class VoicePlayInfo(
    var credentialkey: String = "",
    var speechText: String = "",
    var ccode: VoiceCountryCode = VoiceCountryCode.KR,
    var vname: String = "",
    var pitch: Double = 0.0,
    var speed: Double = 1.0,
    var loop: Boolean = false,

    var mp3: Boolean = true,
    var encoding: AudioSampleRate = AudioSampleRate.ASR_24Hz,
    var autoPunctuation: Boolean = false,


    )
