/*
 * Draws a full-screen background quad textured with a bitmap that is replaced on every frame. The
 * constructor builds the shader program and sets four corners spanning clip space from -1 to 1. It
 * also creates one texture whose size and format come from the first background bitmap. Each draw
 * uploads the new bitmap into that texture, sets the sampler and MVP matrix, and draws the quad as
 * a triangle strip. GL errors are logged and do not stop the draw.
 */
package com.lge.support.fifth.application.ui.ar.renderer

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

import androidx.media3.common.util.GlProgram
import androidx.media3.common.util.GlUtil

import timber.log.Timber

class Video(context: Context, background: Bitmap) {
    /**
     * One texture name, created in initTexture and reused by every draw.
     */
    private val textures: IntArray
    private var mProgram: GlProgram

    init {
        textures = IntArray(1)
        mProgram = GlProgram(
            context,
            "shader/video_vertex.glsl",
            "shader/video_fragment.glsl"
        )
        // Corners are in strip order bottom-left, bottom-right, top-left, top-right, each as x, y,
        // z, w with w = 1, so the two strip triangles cover the whole screen.
        mProgram.setBufferAttribute(
            "aFramePosition",
            floatArrayOf(
                -1.0f,
                -1.0f,
                0.0f,
                1.0f,
                1.0f,
                -1.0f,
                0.0f,
                1.0f,
                -1.0f,
                1.0f,
                0.0f,
                1.0f,
                1.0f,
                1.0f,
                0.0f,
                1.0f
            ), 4
        )
        mProgram.setBufferAttribute(
            "aTexCoords", GlUtil.getTextureCoordinateBounds(), 4
        )
        // The texture's size is fixed here by the first background.
        initTexture(background)
    }

    fun draw(mvpMatrix: FloatArray, bg: Bitmap) {
        val program = mProgram
        program.use()

        // Populate the texture with the given bitmap.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
        // Updates the pixels in place, so bg must match the constructor bitmap's size; a larger
        // bitmap gives a GL error that is logged below.
        GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bg)
        try {
            GlUtil.checkGlError()
        } catch (e: GlUtil.GlException) {
            Timber.e("Failed to populate the texture", e)
        }

        // Draw the video background
        val shaderProgram = mProgram
        // The sampler reads texture unit 0.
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
    }

    private fun initTexture(bg: Bitmap) {
        GLES20.glGenTextures(1, textures, 0)

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])

        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bg, 0)
    }
}
