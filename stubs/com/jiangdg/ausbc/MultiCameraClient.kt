// Stand-in for the AUSBC library's camera client (USB camera library, not served): finds the attached USB devices and grants them, no native UVC driver.
package com.jiangdg.ausbc

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.jiangdg.ausbc.callback.ICameraStateCallBack
import com.jiangdg.ausbc.callback.IDeviceConnectCallBack
import com.jiangdg.ausbc.callback.IPreviewDataCallBack
import com.jiangdg.ausbc.camera.bean.CameraRequest
import com.jiangdg.usb.USBMonitor

class MultiCameraClient(context: Context, private val callBack: IDeviceConnectCallBack?) {
    private val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager?
    private var registered = false

    /** Reports every USB device attached now. */
    fun register() {
        if (registered) return
        registered = true
        usbManager?.deviceList?.values?.forEach { callBack?.onAttachDev(it) }
    }

    /** A device already granted is connected at once; otherwise the request is cancelled. */
    fun requestPermission(device: UsbDevice?): Boolean {
        device ?: return false
        if (usbManager?.hasPermission(device) == true) {
            callBack?.onConnectDev(device, USBMonitor.UsbControlBlock(device))
            return true
        }
        callBack?.onCancelDev(device)
        return false
    }

    fun unRegister() {
        registered = false
    }

    fun destroy() {
        unRegister()
    }

    abstract class ICamera(val context: Context, val device: UsbDevice) {
        private var ctrlBlock: USBMonitor.UsbControlBlock? = null
        private var stateCallBack: ICameraStateCallBack? = null
        private val previewCallBacks = mutableListOf<IPreviewDataCallBack>()
        var request: CameraRequest? = null
            private set

        fun setUsbControlBlock(block: USBMonitor.UsbControlBlock?) {
            ctrlBlock = block
        }

        fun addPreviewDataCallBack(callBack: IPreviewDataCallBack) {
            previewCallBacks.add(callBack)
        }

        fun setCameraStateCallBack(callBack: ICameraStateCallBack?) {
            stateCallBack = callBack
        }

        fun setRenderSize(width: Int, height: Int) {}

        /** Opens when a control block was granted; the stand-in has no driver, so no frame follows. */
        fun openCamera(cameraView: Any?, request: CameraRequest?) {
            if (ctrlBlock == null) {
                stateCallBack?.onCameraState(this, ICameraStateCallBack.State.ERROR, "no usb control block")
                return
            }
            this.request = request
            stateCallBack?.onCameraState(this, ICameraStateCallBack.State.OPENED)
        }

        fun closeCamera() {
            if (request == null) return
            request = null
            stateCallBack?.onCameraState(this, ICameraStateCallBack.State.CLOSED)
        }
    }
}
