/*
 * Pairs each named sample rate with its rate in hertz, read through value.
 */
package com.lge.thirdpartylib.model

enum class AudioSampleRate(val value:Int) {
    ASR_8Hz(8000),
    ASR_16Hz(16000),
    ASR_24Hz(24000),
    ASR_32Hz(32000),
    ASR_48Hz(48000)
}
