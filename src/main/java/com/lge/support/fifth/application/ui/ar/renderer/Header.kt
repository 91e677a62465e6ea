/*
 * Draws a flat GL label that shows the planar distance from the robot to a destination POI,
 * redrawn from an offscreen bitmap on every frame. The constructor builds the shader program and
 * sets the quad's vertices from projectScreenToNDC applied to width, height, x and y. It then
 * creates one texture whose size is fixed by a width×height bitmap. Each draw clears that bitmap,
 * paints a rounded box and text with Canvas, uploads it with texSubImage2D and draws the quad with
 * alpha blending. release frees the program, texture and bitmap, so draw must not follow it.
 */
package com.lge.support.fifth.application.ui.ar.renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.opengl.GLES20
import android.opengl.GLUtils

import androidx.media3.common.util.GlProgram
import androidx.media3.common.util.GlUtil

import com.lge.robot.platform.data.SLAM3DPos
import com.lge.robot.platform.util.poi.data.POI

import kotlin.math.roundToInt
import kotlin.math.sqrt

import timber.log.Timber

class Header(
    context: Context,
    val width: Float,
    val height: Float,
    val x: Float,
    val y: Float,
) :
    ArObject {
    /**
     * Single texture name, filled by glGenTextures in initTexture and rebound by every draw.
     */
    private val textures = IntArray(1)
    private var mProgram: GlProgram
    /**
     * Sized width.toInt() × height.toInt(), so fractions are dropped (200.7 becomes 200); the
     * texture storage is made from this bitmap, so both always share a size.
     */
    private lateinit var overlayBitmap: Bitmap
    private lateinit var overlayCanvas: Canvas

    init {
        mProgram = GlProgram(
            context,
            "shader/basic_vertex.glsl",
            "shader/video_fragment.glsl"
        )
        mProgram.setBufferAttribute(
            "aFramePosition",
            projectScreenToNDC(width, height, x, y), 4
        )
        mProgram.setBufferAttribute(
            "aTexCoords", GlUtil.getTextureCoordinateBounds(), 4
        )
        // Fills the lateinit bitmap and canvas; draw would throw on first access without it.
        initTexture()
    }

    fun draw(mvpMatrix: FloatArray, position: SLAM3DPos, dest: POI, language: String) {
        val program = mProgram
        program.use()
        // Blending lets the transparent corners of the bitmap show what lies behind; it is
        // switched off again at the end of draw so later draws are unaffected.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        val textPaint = Paint().apply {
            color = Color.argb(255, 33, 33, 33)
            textSize = 25f
            textAlign = Paint.Align.CENTER
        }
        val distance = calcDistance(position, dest)



        overlayBitmap.eraseColor(Color.TRANSPARENT)

        val smoothPath = Path()
        val desiredR = 10f
        // Corner radius pairs run top-left, top-right, bottom-right, bottom-left, so only the
        // top-right and bottom-left corners are rounded, each with radius 10.
        val list = floatArrayOf(
            0f,
            0f,
            desiredR,
            desiredR,
            desiredR,
            desiredR,
            0f,
            0f
        )
        smoothPath.addRoundRect(
            0f,
            0f,
            width,
            height,
            list,
            Path.Direction.CW
        )
        // The box is filled while the paint is still dark grey; the colour turns white only
        // afterwards, for the text.
        overlayCanvas.drawPath(
            smoothPath,
            textPaint
        )

        textPaint.color = Color.WHITE
        val x = overlayCanvas.width / 2f
        // Ascent is negative, so this centres the text vertically: with height 60, ascent -23 and
        // descent 6, the baseline is 30 + 8.5 = 38.5.
        val y = (height / 2) - ((textPaint.descent() + textPaint.ascent()) / 2f)
        // Only "ko" and "en" are matched, and any other code gets the third label; the distance is
        // a Float, so 3 prints as "3.0m".
        val text = when (language) {
            "ko" -> "목적지"
            "en" -> "Destination"
            else -> "目的地"
        } + ": ${distance}m"
        overlayCanvas.drawText(text, x, y, textPaint)

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
        // Overwrites the storage made in initTexture instead of reallocating it, which only works
        // because the bitmap keeps that size.
        GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, overlayBitmap)
        // GL errors are logged, not rethrown, so draw always continues to the draw call.
        try {
            GlUtil.checkGlError()
        } catch (e: GlUtil.GlException) {
            Timber.e("Failed to populate the texture", e)
        }


        val shaderProgram = mProgram
        // Binds the texture on unit 0.
        shaderProgram.setSamplerTexIdUniform("uTexSampler1", textures[0], 0)
        shaderProgram.setFloatsUniform("uMVPMatrix", mvpMatrix)
        try {
            shaderProgram.bindAttributesAndUniforms()
        } catch (e: GlUtil.GlException) {
            Timber.e("Failed to update the shader program", e)
        }

        // Render
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        try {
            GlUtil.checkGlError()
        } catch (e: GlUtil.GlException) {
            Timber.e("Failed to draw a frame", e)
        }
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    private fun calcDistance(position: SLAM3DPos, dest: POI): Float {
        // Only x and y are compared, so any height difference is ignored.
        val offsetX = position.robotPos.x - dest.positionX
        val offsetY = position.robotPos.y - dest.positionY
        // Rounds to one decimal: 3.46 becomes 34.6, then 35, then 3.5.
        return (sqrt(offsetX * offsetX + offsetY * offsetY) * 10f).roundToInt()
            .toFloat() / 10f
    }

    /**
     * Deletes the program, then the texture, then recycles the bitmap.
     */
    @Throws(GlUtil.GlException::class)
    override fun release() {
        mProgram.delete()
        GLES20.glDeleteTextures(1, textures, 0)
        overlayBitmap.recycle()
    }

    private fun initTexture() {
        GLES20.glGenTextures(1, textures, 0)

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])

        // ARGB_8888 keeps an alpha channel for the blending in draw.
        overlayBitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        overlayCanvas = Canvas(overlayBitmap)
        // Defines the texture's size and format once; draw later only replaces its pixels.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, overlayBitmap, 0)
    }
}
