/*
 * Draws a pin image over the camera view at the on-screen point where a destination POI appears
 * relative to the robot's pose. Each draw first finds the bearing to the destination and skips a
 * band of bearings away from the heading. It then rotates the world offset into a robot-relative
 * frame, projects it into a 1080×1920 pixel position, and clamps the vertical position. Finally it
 * builds the quad through projectScreenToNDC and re-uploads the pin texture before drawing with
 * alpha blending. The texture is created once, in the constructor, from a PNG under
 * ROBOT_RES_PATH.
 */
package com.lge.support.fifth.application.ui.ar.renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLUtils

import androidx.media3.common.util.GlProgram
import androidx.media3.common.util.GlUtil

import com.lge.robot.platform.data.SLAM3DPos
import com.lge.robot.platform.util.poi.data.POI
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.Utils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

import timber.log.Timber

class DestinationPin(context: Context) : ArObject {
    private lateinit var contentBitmap: Bitmap
    private val textures = IntArray(1)
    private var mProgram: GlProgram = GlProgram(
        context, "shader/basic_vertex.glsl", "shader/video_fragment.glsl"
    )

    init {
        initTexture()
    }

    @Throws(GlUtil.GlException::class)
    override fun release() {
        mProgram.delete()
        GLES20.glDeleteTextures(1, textures, 0)
    }

    fun draw(mvpMatrix: FloatArray, position: SLAM3DPos, dest: POI) {
        mProgram.use()

        // 위치 계산
        val destX = dest.positionX
        val destY = dest.positionY
        // Both deltas pass through toRadians, which scales them equally and so leaves atan2's
        // angle unchanged. The result is in degrees, -180..180.
        val directionFromRobot = Math.toDegrees(
            atan2(
                Math.toRadians(destY - position.robotPos.y),
                Math.toRadians(destX - position.robotPos.x)
            )
        )

        // Both angles are normalised to 0..360, and diff is wrapped to lie between 0 and 360.
        val diff = ((directionFromRobot+360.0)%360.0 - ((position.robotPos.deg+360.0)%360.0) + 360.0) % 360.0
        // Returns without drawing when the bearing is strictly between 92 and 197 degrees from the
        // heading. A difference such as -200 is wrapped to 160 first.
        if(diff < 197.0  && diff > 92.0) return

        // The rotation is applied to world deltas so that destXToRobot is sideways and
        // destYToRobot is along the robot's view.
        val robotRotationRad = Math.toRadians(Utils.run { position.robotPos.degToDegree() }+90.0)
        val cosRobotRotationRad = cos(robotRotationRad) //cos
        val sinRobotRotationRad = sin(robotRotationRad) //sin
        val diffX = destX - position.robotPos.x.toFloat()
        val diffY = destY - position.robotPos.y.toFloat()

        // 로봇 기준 좌우 거리(destXToRobot)와 전방 거리(destYToRobot)를 화면 좌표로 투영
        val focalLength = 1422.053f
        val destXToRobot = cosRobotRotationRad*diffX + sinRobotRotationRad*diffY
        // The 1e-9 offset keeps the divisions below from dividing by exactly zero.
        val destYToRobot = -sinRobotRotationRad*diffX + cosRobotRotationRad*diffY + 1e-9f
        // Lateral offset over forward offset, scaled and centred on x 540. For example, 1 and 5
        // give 0.2 × 0.66 × 1422.053 + 540 ≈ 727.7.
        val imgX = destXToRobot / destYToRobot * 0.66 * focalLength + 540f
        // Positive destYToRobot always gives imgY below 960. Negative values give imgY above 960;
        // -4 gives 1422.053 × 0.3125 + 960 ≈ 1404.4.
        val imgY = focalLength * (-1.25f / destYToRobot) + 960f
        // Values above 1800 move to 2000, and values below 960 move to -500; both of these clamped
        // positions lie outside the 1920 px screen height. The 1404.4 example stays where it is.
        val y = if(imgY > 1800.0) 2000.0 else if(imgY < 960.0) -500.0 else imgY

        // The quad is the pin bitmap's own pixel size, placed 48 px left of imgX with its top edge
        // at y.
        val frameCoordinate = projectScreenToNDC(
            contentBitmap.width.toFloat(), contentBitmap.height.toFloat(),
            imgX.toFloat()-48, y.toFloat()
        )
        mProgram.setBufferAttribute("aFramePosition", frameCoordinate, 4)
        mProgram.setBufferAttribute("aTexCoords", GlUtil.getTextureCoordinateBounds(), 4)
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
        // This re-uploads the unchanged pin bitmap into storage sized by initTexture.
        GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, contentBitmap)
        try {
            GlUtil.checkGlError()
        } catch (e: GlUtil.GlException) {
            Timber.e("Failed to populate the texture", e)
        }
        mProgram.setSamplerTexIdUniform("uTexSampler1", textures[0], 0)
        mProgram.setFloatsUniform("uMVPMatrix", mvpMatrix)
        try {
            mProgram.bindAttributesAndUniforms()
        } catch (e: GlUtil.GlException) {
            Timber.e("Failed to update the shader program", e)
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        try {
            GlUtil.checkGlError()
        } catch (e: GlUtil.GlException) {
            Timber.e("Failed to draw a frame", e)
        }
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    private fun initTexture() {
        contentBitmap = BitmapFactory.decodeFile("$ROBOT_RES_PATH/content/pin.png")
            .copy(Bitmap.Config.ARGB_8888, false)
        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, contentBitmap, 0)
    }
}
