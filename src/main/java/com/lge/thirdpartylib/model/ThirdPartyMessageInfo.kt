/*
 * Pairs an event with an optional payload; getParam expects a Bundle or null and returns its
 * "param" string.
 */
package com.lge.thirdpartylib.model

import android.os.Bundle

data class ThirdPartyMessageInfo(
    val what: ThirdPartyEvent,
    val obj: Any? = null
) {
    fun getParam(): String? = (obj as Bundle?)?.getString("param")
}
