// Stand-in for the AUSBC library's USBMonitor (USB camera library, not served): the control block of an opened device.
package com.jiangdg.usb

import android.hardware.usb.UsbDevice

class USBMonitor {
    /** The permission-granted device a camera is opened on. */
    class UsbControlBlock(val device: UsbDevice)
}
