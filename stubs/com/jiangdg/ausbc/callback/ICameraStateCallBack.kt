// Stand-in for the AUSBC library's camera state callback (USB camera library, not served).
package com.jiangdg.ausbc.callback

import com.jiangdg.ausbc.MultiCameraClient

interface ICameraStateCallBack {
    enum class State { OPENED, CLOSED, ERROR }

    fun onCameraState(self: MultiCameraClient.ICamera, code: State, msg: String? = null)
}
