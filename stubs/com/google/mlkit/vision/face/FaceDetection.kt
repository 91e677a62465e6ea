// Stand-in for ML Kit face detection: the detector reports the faces that the start or a test sets in `faces`.
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

object FaceDetection {
    /** The faces the detector finds in every image. */
    @Volatile
    var faces: List<Face> = emptyList()

    @JvmStatic
    fun getClient(): FaceDetector = object : FaceDetector {
        private var closed = false

        override fun process(image: InputImage): Task<List<Face>> =
            if (closed) Task.forException(IllegalStateException("detector closed")) else Task.forResult(faces)

        override fun close() {
            closed = true
        }
    }
}
