/*
 * Draws a fixed 150 px compass-style arrow near the bottom of the screen, rotated to point from
 * the robot's heading toward a destination POI. The quad and texture coordinates are set once in
 * the constructor, and the GlProgram keeps them for later draws. Each draw paints the arrow image
 * onto a fresh bitmap of the same size, rotated by the angle between bearing and heading. It then
 * replaces the texture contents with that bitmap and renders with alpha blending and the supplied
 * MVP matrix.
 */
package com.lge.support.fifth.application.ui.ar.renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.opengl.GLES20
import android.opengl.GLUtils

import androidx.media3.common.util.GlProgram
import androidx.media3.common.util.GlUtil

import com.lge.robot.platform.data.SLAM3DPos
import com.lge.robot.platform.util.poi.data.POI
import com.lge.support.fifth.application.util.ROBOT_RES_PATH

import kotlin.math.atan2

import timber.log.Timber

class Direction(context: Context) : ArObject {
    private lateinit var contentBitmap: Bitmap
    private val textures = IntArray(1)
    /**
     * x and y are the top-left corner of the arrow quad in pixels on the 1080×1920 screen used by
     * projectScreenToNDC.
     */
    private val x = 410f
    private val y = 1695f
    private var mProgram =
        GlProgram(context, "shader/basic_vertex.glsl", "shader/video_fragment.glsl")

    init {
        initTexture()
        // The quad position never changes after this, so draw does not reset aFramePosition.
        val frameCoordinate = projectScreenToNDC(150f, 150f, x, y)
        mProgram.setBufferAttribute("aFramePosition", frameCoordinate, 4)
        mProgram.setBufferAttribute("aTexCoords", GlUtil.getTextureCoordinateBounds(), 4)
    }

    @Throws(GlUtil.GlException::class)
    override fun release() {
        mProgram.delete()
        GLES20.glDeleteTextures(1, textures, 0)
    }

    fun draw(mvpMatrix: FloatArray, position: SLAM3DPos, dest: POI) {
        mProgram.use()

        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
        // A new blank bitmap is needed each frame so the rotated arrow is not drawn over the
        // previous frame's pixels.
        val bitmap = Bitmap.createBitmap(
            contentBitmap.width, contentBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        val destX = dest.positionX.toFloat()
        val destY = dest.positionY.toFloat()
        // 57.2958 converts radians to degrees. The result is the negated difference of the
        // normalised bearing and heading: bearing 90 and heading 30 give -60. The value lies in
        // -360..360 and is not wrapped further.
        val rotation: Float = -(
                (atan2(destY - position.robotPos.y, destX - position.robotPos.x).toFloat() * 57.2958f + 360f) % 360f -
                (position.robotPos.deg.toFloat() + 360f) % 360f)
        // The canvas rotates about the bitmap's centre so the arrow turns in place. Corners of the
        // image that rotate outside the bitmap are clipped.
        canvas.rotate(rotation, contentBitmap.width / 2.toFloat(), contentBitmap.height / 2.toFloat())
        canvas.drawBitmap(contentBitmap, 0f, 0f, null)

        // The rotated bitmap has the same size as contentBitmap, so it fits the storage allocated
        // in initTexture.
        GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap)
        try {
            GlUtil.checkGlError()
        } catch (e: GlUtil.GlException) {
            Timber.Forest.e("Failed to populate the texture", e)
        }
        mProgram.setSamplerTexIdUniform("uTexSampler1", textures[0], 0)
        mProgram.setFloatsUniform("uMVPMatrix", mvpMatrix)
        try {
            mProgram.bindAttributesAndUniforms()
        } catch (e: GlUtil.GlException) {
            Timber.Forest.e("Failed to update the shader program", e)
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        try {
            GlUtil.checkGlError()
        } catch (e: GlUtil.GlException) {
            Timber.Forest.e("Failed to draw a frame", e)
        }

        GLES20.glDisable(GLES20.GL_BLEND)
    }

    private fun initTexture() {
        contentBitmap = BitmapFactory.decodeFile("$ROBOT_RES_PATH/content/direction.png")
            .copy(Bitmap.Config.ARGB_8888, false)
        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, contentBitmap, 0)
    }
}
