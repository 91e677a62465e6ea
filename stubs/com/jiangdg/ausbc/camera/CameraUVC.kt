// Stand-in for the AUSBC library's UVC camera (USB camera library with a native UVC driver, not served): a device that opens and closes but sends no frames.
package com.jiangdg.ausbc.camera

import android.content.Context
import android.hardware.usb.UsbDevice
import com.jiangdg.ausbc.MultiCameraClient

class CameraUVC(context: Context, device: UsbDevice) : MultiCameraClient.ICamera(context, device)
