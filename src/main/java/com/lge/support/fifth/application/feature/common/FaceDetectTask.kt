/*
 * Sends the image bytes in stream to Rekognition face detection and asks for age ranges. It then
 * stores the lowest estimated age in app state and logs the elapsed time.
 */
package com.lge.support.fifth.application.feature.common

import com.amazonaws.services.rekognition.model.Attribute
import com.amazonaws.services.rekognition.model.DetectFacesRequest
import com.amazonaws.services.rekognition.model.Image
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import timber.log.Timber

class FaceDetectTask(
    private val model: SharedViewModel,
    private val stream: ByteArrayOutputStream
) {
    suspend operator fun invoke() {
        Timber.i("rekognition start")
        val start = System.currentTimeMillis()
        // Any exception from building or sending the request is logged and turns into null, so no
        // age is stored.
        val result = try {
            val request = DetectFacesRequest(
                Image().withBytes(
                    ByteBuffer.wrap(stream.toByteArray())
                )
            )

            // Asks for the age range, which the lowest-age lookup below reads.
            request.setAttributes(listOf(Attribute.AGE_RANGE.name))
            model.rekognitionClient.detectFaces(request)
        }catch (ex:Exception){
            Timber.e(ex)
            null
        }

        // Lowest estimated age among all detected faces
        val age = result?.faceDetails
            ?.minByOrNull { face -> face.ageRange.low }
            ?.ageRange?.low

        // This is null when the call failed or found no faces, and the store is then left
        // unchanged. For example, faces estimated at 30-38 and 12-18 store 12.
        age?.let {
            model.store.update(AgeStateUpdate(it))
        }

        Timber.i("rekognition elapse time: ${(System.currentTimeMillis() - start)}")
    }
}
