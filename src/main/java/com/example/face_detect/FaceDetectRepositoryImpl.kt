/*
 * Connects to an ONVIF camera, downloads snapshot images over HTTP and checks them for a face with
 * ML Kit. initialize must succeed first, because it sets the lateinit device, profile and client
 * fields that every snapshot call reads. requestFaceDetect calls faceDetect every 500 ms. Each
 * call looks up the chosen profile's snapshot URI, getCameraImg downloads and decodes the image,
 * and checkPeople runs detection and recycles the bitmap. Failures in a round become false, so
 * polling continues.
 */
package com.example.face_detect

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.burgstaller.okhttp.DispatchingAuthenticator
import com.burgstaller.okhttp.basic.BasicAuthenticator
import com.burgstaller.okhttp.digest.Credentials
import com.burgstaller.okhttp.digest.DigestAuthenticator
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.galtarex.onvifcamera.MediaProfile
import com.galtarex.onvifcamera.OnvifDevice
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class FaceDetectRepositoryImpl : FaceDetectRepository {

    /**
     * Chooses digest or basic authentication according to the scheme named in the server's
     * challenge.
     */
    private lateinit var authenticator: DispatchingAuthenticator
    private lateinit var client: OkHttpClient

    private val ONVIF_HOST = "169.254.2.100"
    private val ONVIF_USER = "admin"
    private val ONVIF_PASSWD = "<ONVIF_PASSWORD>"

    private lateinit var device: OnvifDevice
    private lateinit var profile: MediaProfile

    /**
     * Becomes true only after every step of initialize has completed.
     */
    private var isInitialize = false

    override suspend fun initialize(): Boolean {
        try {
            device = OnvifDevice.requestDevice(
                ONVIF_HOST,
                ONVIF_USER,
                ONVIF_PASSWD,
            )

            // Every profile is logged with its stream URI, but only the first is kept, so the
            // device's profile order decides which stream is snapshotted.
            val profiles = device.getProfiles()
            if (profiles.isEmpty()) {
                Timber.e("Cannot GET IP Cam Profiles")
                return false
            }
            profiles.forEach {
                Timber.i("${it.name} , ${it.encoding} ${it.token} ${device.getStreamURI(it)}")
            }
            profile = profiles[0]
            Timber.d("Initialized Profile")

            // The same user and password serve both the ONVIF calls and the HTTP snapshot
            // download.
            val credential = Credentials(ONVIF_USER, ONVIF_PASSWD)

            authenticator = DispatchingAuthenticator.Builder()
                .with("digest", DigestAuthenticator(credential))
                .with("basic", BasicAuthenticator(credential))
                .build()

            Timber.d("Initialized authenticator")

            client = OkHttpClient.Builder()
                .authenticator(authenticator)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build()
            Timber.d("Initialized client")

            isInitialize = true;
            return true
        } catch (e: Exception) {
            Timber.e("Initialize Error: $e")
            return false
        }
    }

    /**
     * The flow emits a single true and then completes, but only once a face is found. If no face
     * appears it never emits and keeps polling until the collector cancels. flowOn runs the
     * polling on the IO dispatcher.
     */
    override fun requestFaceDetect(): Flow<Boolean> {
        return flow {
            var isFaceExit = faceDetect()
            while (!isFaceExit) {
                delay(500)
                isFaceExit = faceDetect()
            }
            emit(true)
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun faceDetect(): Boolean {
        // A profile without snapshot support returns false without a request, so requestFaceDetect
        // would keep polling indefinitely.
        if (!profile.canSnapshot()) {
            return false
        }
        // Errors from the URI lookup, the download or the decode are logged and reported as no
        // face.
        return try {
            val snapshotUri = device.getSnapshotURI(profile)
            checkPeople(getCameraImg(snapshotUri))
        } catch (e: Exception) {
            Timber.e(e, "faceDetect Error Occured")
            false
        }
    }

    /**
     * Turns OkHttp's callback into a suspension. The coroutine resumes with a bitmap, or it is
     * cancelled with an IOException on a network failure, a non-success status or an undecodable
     * body. Before the request, the URI's literal host is replaced with ONVIF_HOST.
     */
    private suspend fun getCameraImg(uri: String): Bitmap {
        return suspendCancellableCoroutine { continuation ->
            val request = Request.Builder()
                .url(uri.replace("0.0.0.0", ONVIF_HOST))
                .build()
            client.newCall(request).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    continuation.cancel(e)
                }

                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    // use closes the response in every branch, including the early return.
                    response.use {
                        Timber.d("onResponse $response")
                        if (response.isSuccessful) {
                            val input = response.body!!
                            val bitmap = BitmapFactory.decodeStream(input.byteStream())
                            if (bitmap == null) {
                                continuation.cancel(IOException("Cannot decode image from $response"))
                                return
                            }
                            // The decoded image is copied to ARGB_8888 and the original recycled,
                            // so the caller owns only the copy.
                            continuation.resume(bitmap.copy(Bitmap.Config.ARGB_8888, false))
                            bitmap.recycle()
                        } else {
                            // Unsuccessful responses must not leave the caller suspended forever
                            continuation.cancel(IOException("Unexpected response $response"))
                        }
                    }
                }
            })
        }
    }

    /**
     * Returns a snapshot without face detection. Errors are not caught here, and the caller owns
     * the bitmap.
     */
    override suspend fun getImage(): Bitmap {
        val snapshotUri = device.getSnapshotURI(profile)
        return getCameraImg(snapshotUri)
    }

    private suspend fun checkPeople(bitmap: Bitmap): Boolean {
        //Analyze bitmap and check the people
        val image = InputImage.fromBitmap(bitmap, 0)
        // A new detector with default options is created on each call.
        val detector: FaceDetector = FaceDetection.getClient()

        val result = suspendCancellableCoroutine<Boolean> { continuation ->
            detector.process(image)
                .addOnSuccessListener { faces ->
                    Timber.i("[Face DETECT] onSuccess")

                    // Only the first face's headEulerAngleY counts. For example, -15 gives abs 15
                    // < 20 and true, while 25 gives false even if a later face looks straight
                    // ahead.
                    if (faces.size > 0) {
                        if (abs(faces[0].headEulerAngleY) < 20) {
                            Timber.i("Face DETECT!! facesize: ${faces.size}")
                            continuation.resume(true)
                        } else {
                            continuation.resume(false)
                        }
                    } else {
                        Timber.i("⛔️ Face NOT DETECT!!")
                        continuation.resume(false)
                    }
                }
                .addOnFailureListener { e ->
                    e.printStackTrace()
                    // A detection failure is treated the same as no face.
                    continuation.resume(false)
                }
        }
        // These lines run after a listener resumes the coroutine, releasing the detector and the
        // bitmap passed in by faceDetect.
        detector.close()
        bitmap.recycle()
        return result
    }
}
