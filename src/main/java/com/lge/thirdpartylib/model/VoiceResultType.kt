/*
 * Voice event kinds: start, response, completion, error, message and file made.
 */
package com.lge.thirdpartylib.model

enum class VoiceResultType {
    START,
    RESPONSE,
    COMPLETE,
    ERROR,

    MESSAGE,

    MAKE_FILE_DONE,
}
