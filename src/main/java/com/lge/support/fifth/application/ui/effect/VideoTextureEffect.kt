/*
 * Opens a USB UVC camera and shows its preview in the given surface view while the composable
 * stays in composition. On entry it builds a MultiCameraClient whose device callbacks drive the
 * flow. Attach requests permission. Connect creates the camera and opens it at 1920x1080, rotated
 * 270 degrees. Detach or disconnect closes it. A session token, bumped on start and on dispose,
 * makes callbacks from an ended session return early. Dispose closes the camera, then unregisters
 * and destroys the client.
 */
package com.lge.support.fifth.application.ui.effect

import android.content.Context
import android.hardware.usb.UsbDevice
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import com.jiangdg.ausbc.MultiCameraClient
import com.jiangdg.ausbc.callback.ICameraStateCallBack
import com.jiangdg.ausbc.callback.IDeviceConnectCallBack
import com.jiangdg.ausbc.camera.CameraUVC
import com.jiangdg.ausbc.camera.bean.CameraRequest
import com.jiangdg.ausbc.render.env.RotateType
import com.jiangdg.usb.USBMonitor
import com.lge.support.fifth.application.ui.ar.VideoAspectRatioSurfaceView
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

@Composable
fun VideoTextureEffect(context: Context, cameraView: VideoAspectRatioSurfaceView) {
    // These are plain locals captured by the callbacks and by onDispose. The effect runs only
    // once, so those closures keep using the variables from the first composition.
    var mCameraUVC: MultiCameraClient.ICamera? = remember { null }
    var mCameraClient: MultiCameraClient? = remember { null }
    // Incremented per effect run and on dispose so callbacks from a stale session are ignored
    val sessionToken = remember { AtomicInteger(0) }
    // Keyed on Unit, so the client is created once on entering composition and torn down only when
    // the composable leaves.
    DisposableEffect(Unit) {
        sessionToken.incrementAndGet()
        // This is a snapshot of this session's token. Each callback compares it with the live
        // counter and returns once dispose has bumped it.
        val token = sessionToken.get()
        mCameraClient = MultiCameraClient(context, object : IDeviceConnectCallBack {
            override fun onAttachDev(device: UsbDevice?) {
                if (device == null) return
                if (sessionToken.get() != token) return

                Timber.i("[AR] DeviceInfo")
                Timber.i("[AR] ${device.deviceName} ${device.deviceId} ${device.productName} ${device.manufacturerName}")

                // Closes any camera that is still open before permission is requested for the
                // newly attached device.
                mCameraUVC?.closeCamera()
                mCameraClient?.requestPermission(device)
            }

            override fun onCancelDev(device: UsbDevice?) {
                Timber.e("Canceled device.")
                if (device == null) return
                if (sessionToken.get() != token) return
            }

            override fun onConnectDev(
                device: UsbDevice?,
                block: USBMonitor.UsbControlBlock?
            ) {
                // Without a device or a control block there is nothing to open, so the callback
                // returns.
                if (device == null) return
                if (block == null) return
                if (sessionToken.get() != token) return

                Timber.i("[AR] mCameraUVC - DeviceConnect")

                mCameraUVC = CameraUVC(context, device)
                mCameraUVC?.setUsbControlBlock(block)
                mCameraUVC?.setCameraStateCallBack(object : ICameraStateCallBack {
                    override fun onCameraState(self: MultiCameraClient.ICamera, code: ICameraStateCallBack.State, msg: String?) {
                        Timber.i("[AR] cameraState $code $msg")
                    }
                })

                // The render size matches the requested preview size of 1920x1080.
                mCameraUVC?.setRenderSize(1920, 1080)

                // The camera opens only if the view's surface already exists. Otherwise this
                // connect just logs, and the camera stays unopened.
                if (cameraView.holder.surface.isValid) {
                    mCameraUVC?.openCamera(cameraView, CameraRequest.Builder()
                        .setPreviewWidth(1920)
                        .setPreviewHeight(1080)
                        .setDefaultRotateType(RotateType.ANGLE_270)
                        .setRenderMode(CameraRequest.RenderMode.OPENGL)
                        .setAudioSource(CameraRequest.AudioSource.NONE)
                        .setAspectRatioShow(true)
                        .setCaptureRawImage(false)
                        .setRawPreviewData(false)
                        .create())
                } else {
                    Timber.w("[AR] surface is not ready yet")
                }
            }

            override fun onDetachDec(device: UsbDevice?) {
                if (device == null) return
                if (sessionToken.get() != token) return

                // Clears the control block before closing, because the device has been detached.
                mCameraUVC?.setUsbControlBlock(null)
                mCameraUVC?.closeCamera()

                Timber.i("[AR] mCameraUVC - onDetachDec")
            }

            override fun onDisConnectDec(
                device: UsbDevice?,
                block: USBMonitor.UsbControlBlock?
            ) {
                if (device == null) return
                if (sessionToken.get() != token) return
                mCameraUVC?.closeCamera()
                Timber.i("[AR] mCameraUVC - onDisConnectDec")
            }
        })

        mCameraClient?.register()

        onDispose {
            Timber.i("[AR] VideoTextureEffect - onDispose")
            // Bumping the token first makes any callback that arrives during or after teardown
            // return early.
            sessionToken.incrementAndGet()
            // Teardown errors are logged rather than rethrown, so an exception here does not
            // propagate out of onDispose.
            try {
                mCameraUVC?.closeCamera()
                mCameraUVC = null

                // Unregisters the client before destroying it, undoing the register call made on
                // entry.
                mCameraClient?.unRegister()
                mCameraClient?.destroy()
                mCameraClient = null
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
