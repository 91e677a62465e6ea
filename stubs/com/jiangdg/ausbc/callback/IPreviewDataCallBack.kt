// Stand-in for the AUSBC library's preview frame callback (USB camera library, not served).
package com.jiangdg.ausbc.callback

interface IPreviewDataCallBack {
    enum class DataFormat { NV21, RGBA }

    fun onPreviewData(data: ByteArray?, width: Int, height: Int, format: DataFormat)
}
