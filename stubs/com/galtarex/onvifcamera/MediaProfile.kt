// Stand-in for the ONVIF camera library's media profile (the library is not served).
package com.galtarex.onvifcamera

class MediaProfile(val name: String, val token: String, val encoding: String, private val snapshot: Boolean) {
    fun canSnapshot(): Boolean = snapshot
}
