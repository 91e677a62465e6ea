// Stand-in for the AUSBC library's camera request (USB camera library, not served): the preview settings a camera opens with.
package com.jiangdg.ausbc.camera.bean

import com.jiangdg.ausbc.render.env.RotateType

/**
 * Holds the preview settings a camera is opened with: the Builder starts at 640 by 480, rear
 * camera, no rotation, OpenGL rendering and no audio, and create() copies its values in.
 */
class CameraRequest private constructor(
    val previewWidth: Int,
    val previewHeight: Int,
    val isFrontCamera: Boolean,
    val defaultRotateType: RotateType,
    val renderMode: RenderMode,
    val audioSource: AudioSource,
    val isAspectRatioShow: Boolean,
    val isCaptureRawImage: Boolean,
    val isRawPreviewData: Boolean,
) {
    enum class RenderMode { NORMAL, OPENGL }
    enum class AudioSource { NONE, SOURCE_SYS_MIC, SOURCE_DEV_MIC }

    class Builder {
        private var previewWidth = 640
        private var previewHeight = 480
        private var frontCamera = false
        private var rotateType = RotateType.ANGLE_0
        private var renderMode = RenderMode.OPENGL
        private var audioSource = AudioSource.NONE
        private var aspectRatioShow = true
        private var captureRawImage = false
        private var rawPreviewData = false

        fun setPreviewWidth(width: Int) = apply { previewWidth = width }
        fun setPreviewHeight(height: Int) = apply { previewHeight = height }
        fun setFrontCamera(front: Boolean) = apply { frontCamera = front }
        fun setDefaultRotateType(type: RotateType) = apply { rotateType = type }
        fun setRenderMode(mode: RenderMode) = apply { renderMode = mode }
        fun setAudioSource(source: AudioSource) = apply { audioSource = source }
        fun setAspectRatioShow(show: Boolean) = apply { aspectRatioShow = show }
        fun setCaptureRawImage(capture: Boolean) = apply { captureRawImage = capture }
        fun setRawPreviewData(raw: Boolean) = apply { rawPreviewData = raw }
        fun create() = CameraRequest(
            previewWidth, previewHeight, frontCamera, rotateType, renderMode, audioSource,
            aspectRatioShow, captureRawImage, rawPreviewData,
        )
    }
}
