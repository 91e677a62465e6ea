/*
 * Draws a timed AR label for one content item: a 250 px wide card with the item image on top and a
 * dark rounded band holding the localized name. The card is painted once into a bitmap at
 * construction and uploaded to a GL texture. Each draw re-uploads that bitmap, recomputes the quad
 * centred at screen height 960 on the left or right side, and applies a per-frame alpha. An
 * outside caller must call checkTimeOut so the card starts fading once its time runs out, and must
 * read finishFade to know when the fade has ended. Construction, draw and release all issue GLES
 * calls, so they need a current GL context.
 */
package com.lge.support.fifth.application.ui.ar.renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.opengl.GLES20
import android.opengl.GLUtils
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import androidx.core.graphics.withTranslation
import androidx.media3.common.util.GlProgram
import androidx.media3.common.util.GlUtil

import com.example.core_db.model.ARContents

import org.joda.time.DateTime

import timber.log.Timber

class Contents(
    context: Context,
    width: Float,
    height: Float,
    val direction: String,
    image: Bitmap,
    val item: ARContents,
    language: String
) : ArObject {
    /**
     * baseSize and ratio are declared before contentBitmap on purpose, because makeTitleContent
     * reads both while properties are still being initialised in declaration order.
     */
    private val baseSize = 250f
    private val textures = IntArray(1)
    private val ratio = width / height
    /**
     * remainTime is in seconds, so the deadline is now plus remainTime × 1000 ms.
     */
    private val renderTime = DateTime().plus(item.remainTime*1000L)
    private var contentBitmap: Bitmap = makeTitleContent(image, language)
    private var fadeAlpha = 1f
    private var mProgram: GlProgram =
        GlProgram(context, "shader/contents_vertex.glsl", "shader/contents_fragment.glsl")
    var finishFade = false
    private var isFade = false
    private var release = false

    init {
        setAframePosition()
        mProgram.setBufferAttribute("aTexCoords", GlUtil.getTextureCoordinateBounds(), 4)
        initTexture()
    }

    override fun release() {
        // release is idempotent, and once it has run, draw does nothing.
        if(release) return
        mProgram.delete()
        GLES20.glDeleteTextures(1, textures, 0)
        release = true
    }

    fun draw() {
        if(release) return
        mProgram.use()
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        // The quad is recomputed every frame, even though its inputs do not change after
        // construction.
        setAframePosition()
        fadeAlpha = calcAlpha()
        // From alpha 1 with fading on, 0.98^34 ≈ 0.503 and 0.98^35 ≈ 0.493, so finishFade becomes
        // true on the 35th faded frame.
        if(fadeAlpha<0.5) finishFade = true
        bindTextures()
        setUniformValues()
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        try {
            GlUtil.checkGlError()
        } catch (e: GlUtil.GlException) {
            Timber.e("Failed to draw a frame", e)
        }

        GLES20.glDisable(GLES20.GL_BLEND)
    }

    /**
     * The card's left edge is 30 px for "LEFT" and 800 px for every other value.
     */
    private val x: Float get() = if(direction == "LEFT") {
        30f
    } else {
        800f
    }

    private fun setAframePosition() {
        // Height is the image area plus 122 px for the text band. With ratio 1, h = 372, so the
        // top edge sits at 960 − 186 = 774 and the card is centred on y.
        val h = baseSize/ratio+122
        val frameCoordinate = projectScreenToNDC(
            baseSize, h,
            x, y-h/2
        )
        mProgram.setBufferAttribute("aFramePosition", frameCoordinate, 4)
    }

    private fun bindTextures() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
        // This overwrites the storage allocated in initTexture and relies on the bitmap keeping
        // the same size.
        GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, contentBitmap)
        try {
            GlUtil.checkGlError()
        } catch (e: GlUtil.GlException) {
            Timber.e("Failed to populate the texture", e)
        }
    }

    private fun setUniformValues() {
        mProgram.setSamplerTexIdUniform("uTexSampler1", textures[0], 0)
        mProgram.setFloatUniform("uAlpha", fadeAlpha)
        try {
            mProgram.bindAttributesAndUniforms()
        } catch (e: GlUtil.GlException) {
            Timber.e("Failed to update the shader program", e)
        }
    }

    private fun calcAlpha(): Float {
        // When fading, alpha shrinks by 2% per frame; otherwise it grows by 1% per frame. Either
        // way it stays in 0.1..1.
        return if (isFade) (fadeAlpha * 0.98f).coerceIn(0.1f, 1f)
        else (fadeAlpha * 1.01f).coerceIn(0.1f, 1f)
    }

    private fun initTexture() {
        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, contentBitmap, 0)
    }

    private fun makeTitleContent(baseImg: Bitmap, language: String): Bitmap {
        val width = baseSize.toInt()
        // The bitmap is baseSize/ratio px of scaled image plus 122 px below it; the rounded band
        // fills the last 92 px, starting 30 px under the image.
        val height = (baseSize/ratio+122).toInt()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(
            baseImg,
            Rect(0, 0, baseImg.width, baseImg.height),
            Rect(0, 0, baseSize.toInt(), (baseSize/ratio).toInt()),
            null
        )
        drawTextBackground(canvas)
        val placeName = item.pinName
        val pointName = item.contentName
        // Maps the language to an index in contentName. An unknown language uses index 3, and an
        // index past the end of the list yields an empty name.
        val lang = when (language) {
            "ko" -> 0
            "en" -> 1
            "zh" -> 2
            else -> 3
        }
        val name = if(lang>pointName.lastIndex) "" else pointName[lang]
        drawText(canvas, placeName, name)
        return bitmap
    }

    private fun drawText(canvas: Canvas, place: String, name: String) {
        val textPaint = textPainter()
        val staticLayout = StaticLayout.Builder.obtain(name, 0, name.length, textPaint, baseSize.toInt())
            .setMaxLines(2)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .build()

        val xOffset = 0f
        // Centres the layout of up to two lines vertically inside the 92 px band. A 60 px layout,
        // for example, starts 16 px into the band.
        val yOffset = 30+baseSize/ratio + (92 - staticLayout.height) / 2.toFloat()

        canvas.withTranslation(xOffset, yOffset) {
            staticLayout.draw(this)
        }
    }

    private fun textPainter(): TextPaint {
        val textPaint = TextPaint()
        textPaint.color = Color.WHITE
        textPaint.textSize = 25f
        textPaint.typeface = Typeface.DEFAULT_BOLD
        return textPaint
    }

    private fun drawTextBackground(canvas: Canvas) {
        val textAreaPaint = Paint().apply {
            color = Color.argb(204, 67, 77, 85)
        }
        // The band's top edge is at 30 + baseSize/ratio and its bottom is at baseSize/ratio + 122,
        // which gives the 92 px height used by drawText.
        canvas.drawRoundRect(0f, 30+baseSize/ratio, baseSize, baseSize/ratio+122f, 10f, 10f, textAreaPaint)
    }

    /**
     * This only switches fading on, and only after renderTime has passed. Fading never switches
     * back off.
     */
    fun checkTimeOut() {
        if(renderTime.isBeforeNow) isFade = true
    }


    companion object {

        // Y축은 일정 높이를 기준
        const val y = 960f

    }
}
