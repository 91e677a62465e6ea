/*
 * Checks the repository that FaceDetectModule builds against a detector whose returned faces the
 * test sets through the shared FaceDetection.faces. A face with head yaw -15 degrees must make the
 * first value of requestFaceDetect() true within 10 s. A face turned 25 degrees must make
 * faceDetect() false. Both tests call initialize() first and require it to succeed.
 */
package com.example.face_detect

import com.example.face_detect.di.FaceDetectModule
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The camera's snapshot goes through the detector stand-in, whose faces the test sets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FaceDetectRepositoryImplTest {

    /**
     * FaceDetection.faces is static and shared by every test in the JVM. Resetting it after each
     * test keeps one test's faces from reaching the next.
     */
    @After
    fun noFaces() {
        FaceDetection.faces = emptyList()
    }

    @Test
    fun aVisitorFacingTheRobotEndsTheWait() = runBlocking {
        val repository = FaceDetectModule.provideFaceDetectRepository()
        assertTrue(repository.initialize())

        // The faces are set after initialize(). The detector reads them when the repository asks
        // it, not when the repository is built.
        FaceDetection.faces = listOf(Face(headEulerAngleY = -15f))

        // withTimeout turns a flow that never emits into a failure after 10 s instead of a hung
        // test.
        assertTrue(withTimeout(10_000) { repository.requestFaceDetect().first() })
    }

    @Test
    fun aFaceTurnedAwayIsNoVisitor() = runBlocking {
        val repository = FaceDetectModule.provideFaceDetectRepository()
        assertTrue(repository.initialize())

        FaceDetection.faces = listOf(Face(headEulerAngleY = 25f))

        // faceDetect() answers once, with no flow. With the face at 25 degrees it has to report no
        // visitor.
        assertFalse(repository.faceDetect())
    }
}
