/*
 * Holds mutable speech-to-text settings: country code defaulting to KR, and auto punctuation off
 * by default.
 */
package com.lge.thirdpartylib

import com.lge.thirdpartylib.model.VoiceCountryCode

data class STTVoiceInfo(
    var countrycode: VoiceCountryCode = VoiceCountryCode.KR,
    var autoPunctuation: Boolean = false,
)
