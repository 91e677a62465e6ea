/*
 * Shared string constants for the TTS output files and for keys used to pass voice data.
 */
package com.lge.thirdpartylib.util

const val TTS_DIR = "appmanager_tts"
const val WAV_FILE_NAME = "tts_output.wav"
const val MP3_FILE_NAME = "tts_output.mp3"
const val IS_FREE_APP = "isFreeApp"
const val VOICE_PLAYINFO = "voiceplayinfo"
const val DFKEY_JSON = "dfKeyJson"
