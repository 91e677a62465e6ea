package com.lge.support.fifth.application.ui.ar

import android.content.Context
import android.view.SurfaceView

/**
 * The surface the AR screen shows the USB camera's preview on (VideoTextureEffect opens the camera
 * into it once its surface is valid).
 */
class VideoAspectRatioSurfaceView(context: Context) : SurfaceView(context)
