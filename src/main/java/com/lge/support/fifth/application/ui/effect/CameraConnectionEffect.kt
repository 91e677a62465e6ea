/*
 * Connects to a USB UVC camera through the AUSBC MultiCameraClient and returns its newest preview
 * frame as a Bitmap. When a device attaches, a CameraUVC is created for it and permission is
 * requested. When it connects, the control block, a frame callback and a state logger are set on
 * the camera, and then the camera is opened at 1920x1080. Each frame is re-encoded to JPEG,
 * decoded, rotated 90 degrees and written to remembered state, so each new frame recomposes the
 * caller. Remembered Ref holders carry the client, camera and control block between the USB
 * callbacks and onDispose.
 */
package com.lge.support.fifth.application.ui.effect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.usb.UsbDevice
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.jiangdg.ausbc.MultiCameraClient
import com.jiangdg.ausbc.callback.ICameraStateCallBack
import com.jiangdg.ausbc.callback.IDeviceConnectCallBack
import com.jiangdg.ausbc.callback.IPreviewDataCallBack
import com.jiangdg.ausbc.camera.CameraUVC
import com.jiangdg.ausbc.camera.bean.CameraRequest
import com.jiangdg.ausbc.render.env.RotateType
import com.jiangdg.usb.USBMonitor
import kotlin.jvm.internal.Ref
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import timber.log.Timber

@Composable
fun CameraConnectionEffect(context: Context):Bitmap{

    // Until the first frame arrives, a blank 1080x1920 bitmap is returned; its portrait shape
    // matches a 1920x1080 frame after the 90 degree rotation.
    val video  = remember { mutableStateOf(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) }
    // These Ref holders keep their contents across recompositions without causing recomposition;
    // the USB callbacks write them and onDispose reads them.
    val mCameraUVC = remember { Ref.ObjectRef<MultiCameraClient.ICamera>() }
    val mCameraClient = remember{ Ref.ObjectRef<MultiCameraClient>()}
    val mCtrlBlock = remember{ Ref.ObjectRef<USBMonitor.UsbControlBlock>()}

    // Keyed on Unit, so the client is built and registered once when the composable enters
    // composition and is torn down only when it leaves.
    DisposableEffect(key1 = Unit){
        mCameraClient.element = MultiCameraClient(context, object :IDeviceConnectCallBack{
            override fun onAttachDev(device: UsbDevice?) {
                device?: return
                Timber.i("DeviceInfo")
                Timber.i("${device.deviceName} ${device.deviceId} ${device.productName} ${device.manufacturerName}")

                // The camera is created here, before permission is granted; onConnectDev relies on
                // it, and if it is unset its safe calls there do nothing.
                mCameraUVC.element = CameraUVC(context,device)
                mCameraClient.element?.requestPermission(device)
            }

            override fun onDetachDec(device: UsbDevice?) {
            }

            override fun onConnectDev(device: UsbDevice?, ctrlBlock: USBMonitor.UsbControlBlock?) {
                device?: return
                ctrlBlock ?: return
                Timber.i("DeviceConnect")

                mCtrlBlock.element = ctrlBlock
                // The control block is set before openCamera further down is called.
                mCameraUVC.element?.setUsbControlBlock(mCtrlBlock.element)
                mCameraUVC.element?.addPreviewDataCallBack(object : IPreviewDataCallBack{
                    override fun onPreviewData(
                        bytes: ByteArray?,
                        width: Int,
                        height: Int,
                        format: IPreviewDataCallBack.DataFormat
                    ) {
                        Timber.i("onPreviewData $width, $height $format")
                        if(bytes ==null){
                            return
                        }
                        val out: ByteArrayOutputStream = ByteArrayOutputStream()

                        val photo: Bitmap =
                            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                        val buffer: ByteBuffer = ByteBuffer.wrap(bytes)

                        // Only NV21 frames take the YuvImage path; any other format is copied in
                        // as ARGB_8888 pixels, which needs at least width*height*4 bytes, e.g.
                        // 1920*1080*4 = 8,294,400.
                        if (format == IPreviewDataCallBack.DataFormat.NV21) {
                            // YUV frames are encoded to JPEG directly from the NV21 bytes.
                            YuvImage(bytes, ImageFormat.NV21, width, height, null)
                                .compressToJpeg(Rect(0, 0, width, height), 50, out)
                        } else {
                            photo.copyPixelsFromBuffer(buffer)

                            photo.compress(Bitmap.CompressFormat.JPEG, 50, out)
                        }

                        // Both paths end here, so a frame of either format becomes a decoded
                        // Bitmap at JPEG quality 50.
                        var mbitmap: Bitmap = BitmapFactory.decodeByteArray(out.toByteArray(),0,out.size())
                        val matrix = Matrix()
                        matrix.setRotate(90f)

                        // With the 90 degree matrix, width and height swap, e.g. a 1920x1080 frame
                        // becomes 1080x1920; setting the state value recomposes its readers.
                        video.value = Bitmap.createBitmap(mbitmap,0,0,mbitmap.width, mbitmap.height,matrix,true)
                        out.flush()
                        out.close()
                        buffer.clear()
                        // Only the rotated copy is kept, so the decoded intermediate is recycled.
                        mbitmap.recycle()

                    }
                })
                mCameraUVC.element?.setCameraStateCallBack(object : ICameraStateCallBack{
                    override fun onCameraState(
                        self: MultiCameraClient.ICamera,
                        code: ICameraStateCallBack.State,
                        msg: String?
                    ) {
                        Timber.i("cameraState $code $msg")
                    }

                })
                mCameraUVC.element?.setRenderSize(1920, 1080)
                mCameraUVC.element?.openCamera(
                    null,
                    CameraRequest.Builder()
                        .setFrontCamera(true)
                        .setPreviewWidth(1920)
                        .setPreviewHeight(1080)
                        .setDefaultRotateType(RotateType.ANGLE_180)
                        .create()
                )


            }

            override fun onDisConnectDec(device: UsbDevice?, ctrlBlock: USBMonitor.UsbControlBlock?) {
            }

            override fun onCancelDev(device: UsbDevice?) {
            }

        })
        // The client is already stored in its Ref, so onAttachDev can reach it through
        // mCameraClient.element when it requests permission.
        mCameraClient.element?.register()
        // On dispose the camera is closed first, and then the client is unregistered and
        // destroyed.
        onDispose {
            mCameraUVC.element?.closeCamera()
            mCameraClient.element?.unRegister()
            mCameraClient.element?.destroy()
        }
    }

    // Reading the state here ties the caller's recomposition to each new frame.
    return video.value


}
