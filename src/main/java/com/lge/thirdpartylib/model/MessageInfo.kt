/*
 * Pairs a message code with an untyped payload and reads a string parameter from that payload when
 * it is a Bundle.
 */
package com.lge.thirdpartylib.model

import android.os.Bundle

data class MessageInfo(val what:Int?, val obj:Any?) {
    val param:String?
        get() {
            // A null obj gives null, but any non-Bundle obj makes this cast throw
            // ClassCastException.
            return (obj as Bundle?)?.getString(com.lge.thirdpartylib.model.MessageInfo.Companion.MSG_PARAM)
        }
    companion object {
        const val MSG_PARAM = "param"
    }
}
