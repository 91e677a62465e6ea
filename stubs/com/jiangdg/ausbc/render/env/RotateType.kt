// Stand-in for the AUSBC library's preview rotation (USB camera library, not served).
package com.jiangdg.ausbc.render.env

enum class RotateType { ANGLE_0, ANGLE_90, ANGLE_180, ANGLE_270 }
