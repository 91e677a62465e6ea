/*
 * Shared contract for the AR overlay objects: a helper that turns a pixel rectangle into a
 * clip-space quad, and a hook that frees GL resources.
 */
package com.lge.support.fifth.application.ui.ar.renderer

import androidx.media3.common.util.GlUtil

interface ArObject {
    /**
     * Maps x from 0..1080 to -1..1 and y from 0..1920 to 1..-1, giving corners in triangle-strip
     * order; for example, x=540 becomes 0.
     */
    fun projectScreenToNDC(width: Float, height: Float, x: Float, y: Float): FloatArray {
        val startX = -1f + x / 540f
        val startY =  1f - y / 960f
        val endX = -1f + (x + width) / 540f
        val endY =  1f - (y + height) / 960f
        return floatArrayOf(
            endX, endY, 0f, 1f,
            startX, endY, 0f, 1f,
            endX, startY, 0f, 1f,
            startX, startY, 0f, 1f
        )
    }

    @Throws(GlUtil.GlException::class)
    fun release()
}
