/*
 * Voice options whose toLowerCase gives "normal" or "children".
 */
package com.lge.support.fifth.application.domain.model

enum class DocentVoice {
    Normal,
    Children;

    fun toLowerCase() = name.lowercase()
}
