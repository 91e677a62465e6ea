/*
 * Shows a 75 dp direction arrow at a fixed screen offset and turns it to point from the robot
 * toward the destination POI. Each new SLAM pose goes through calcDegree to get a target angle.
 * The Animatable then animates to that angle linearly over 1250 ms, and its value drives the
 * image's rotationZ. currentRotation mirrors each animation frame, but it is read only once, as
 * the Animatable's starting value.
 */
package com.lge.support.fifth.application.ui.ar

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.robot.platform.util.poi.data.POI
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.skydoves.landscapist.glide.GlideImage
import timber.log.Timber
import kotlin.math.atan2

@Composable
fun ArDirectionView(position: SLAM3DPos, destPoi: POI, context: Context) {
    val currentRotation = remember { mutableFloatStateOf(0f) }
    val rotation = remember { Animatable(currentRotation.floatValue) }

    // Keyed on position, so each new pose cancels any running animation and starts a fresh one
    // from the arrow's current angle.
    LaunchedEffect(position) {
        val dest = calcDegree(position, destPoi)

        rotation.animateTo(
            targetValue = dest,
            animationSpec = tween(1250, easing = LinearEasing),
        ) { currentRotation.floatValue = value }
    }

    Box(modifier = Modifier.offset(232.5.dp, 848.dp), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GlideImage(imageModel = {
                ROBOT_RES_PATH + "/content/direction.png"
            }, modifier = Modifier
                .size(75.dp)
                .graphicsLayer { rotationZ = rotation.value })
        }
    }
}


private fun calcDegree(position: SLAM3DPos, dest: POI): Float {
    val destY = dest.positionY
    val destX = dest.positionX
    val localX = position.robotPos.x
    val localY = position.robotPos.y

    // The robot heading is used directly as degrees, on the same footing as the bearing computed
    // from atan2.
    val slamDegFromNorth = position.robotPos.deg.toFloat()
    // radians to degrees
    val poiDegFromNorth =
        atan2((destY - localY), (destX - localX)).toFloat() * 57.2958f

    val circleDegree = 360f

    // Adding 360 before the modulo maps negative angles into 0..360; for example, -90 becomes 270.
    val slamDeg = (circleDegree + slamDegFromNorth) % circleDegree
    val poiDeg = (circleDegree + poiDegFromNorth) % circleDegree

    // Both angles lie in 0..360, so dir lies in (-360, 360). A positive dir means the heading is
    // ahead of the bearing.
    val dir = slamDeg - poiDeg
    Timber.i("jdoe: Dirdegree: ($dir)")

    // normalize to (-180, 180), then clamp to the displayable range
    return if (dir >= circleDegree / 2) {
        // For example, heading 350 and bearing 10 give dir 340, which wraps to -20.
        dir - circleDegree
    } else if (dir <= -circleDegree / 2) {
        // For example, heading 10 and bearing 350 give dir -340, which wraps to 20.
        circleDegree + dir
    } else {
        dir
    }.run {
        // The arrow never turns past 95 degrees either way, so 120 shows as 95 and -150 shows as
        // -95.
        if (this > 95f || this < -95f) {
            if (this > 0) {
                95f
            } else {
                -95f
            }
        } else {
            this
        }
    }
}
