package com.lge.thirdpartylib.model

import android.os.Bundle

/**
 * obj must be a Bundle or null, otherwise getParam throws ClassCastException.
 */
data class RTSMMessageInfo(
    val what: RTSMEvent,
    val obj: Any? = null,
) {
    /**
     * Reads the "param" string from the Bundle payload, if any.
     */
    fun getParam(): String? = (obj as Bundle?)?.getString("param")
}
