/*
 * Carries one voice event: its kind, optional text and a final flag.
 */
package com.lge.thirdpartylib.model

data class VoiceResult(
    var resultType: VoiceResultType,
    var text: String? = null,
    var isFinal: Boolean = false,
    
)
