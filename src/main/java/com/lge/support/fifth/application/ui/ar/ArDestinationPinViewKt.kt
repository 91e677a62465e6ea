/*
 * Draws a pin image at a screen offset computed from the robot's pose and a destination POI. The
 * pin animates toward each new offset as the inputs change. calPinPos first parks the pin at a
 * fixed spot when the relative bearing falls in a band beside and behind the robot. Otherwise it
 * rotates the world offset into the robot's frame and applies a perspective divide with fixed
 * pixel constants.
 */
package com.lge.support.fifth.application.ui.ar

import android.content.Context
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.robot.platform.util.poi.data.POI
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.Utils
import com.skydoves.landscapist.glide.GlideImage
import timber.log.Timber
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun ArDestinationPinView(position: SLAM3DPos, destPoi: POI, context: Context) {
    val pinOffset: IntOffset by animateIntOffsetAsState(
        targetValue = calPinPos(position, destPoi),
        label = ""
    )
    Box(
        modifier = Modifier
            .offset {
                pinOffset
            },
        contentAlignment = Alignment.TopStart
    ) {
        GlideImage(
            imageModel = { "${ROBOT_RES_PATH}/content/pin.png" },
            modifier = Modifier
                .size(45.dp)
        )

    }
}

//현재 위치와 가고자 하는 Dest가 있을 때, ar view 상 pin 위치를 계산
private fun calPinPos(position: SLAM3DPos, dest: POI): IntOffset{
    // Both deltas are scaled by the same factor, so their ratio is unchanged and atan2 still gives
    // the bearing to the destination.
    val gDeg = atan2(Math.toRadians(dest.positionY - position.robotPos.y), Math.toRadians(dest.positionX - position.robotPos.x))
    val gRad = Math.toDegrees(gDeg)
    // The bearing minus the heading, each first normalised to [0,360), is wrapped into [0,360).
    var dest360 =  ((gRad+360)%360 -  (position.robotPos.deg+360)%360 + 360)%360  // to be more and less than 180 deg

    // The excluded band is 92 to 197 degrees, exclusive. For example, a bearing of 90 with a
    // heading of 350 gives (90 - 350 + 360) % 360 = 100, so the pin is parked.
    if(dest360 < (180+17) && dest360 > 90+2) {
        Timber.i("[AR] deg out focus $dest360")
        return IntOffset(-200, 960)
    }

    val rot = 90
    // The rotation angle is degToDegree of the heading plus 90 degrees.
    val cosTTa = cos(Math.toRadians(Utils.run { position.robotPos.degToDegree() } + rot))
    val sinTTa = sin(Math.toRadians(Utils.run { position.robotPos.degToDegree() } + rot))

    val xWithOffset: Float = dest.positionX - position.robotPos.x.toFloat()
    val yWithOffset: Float = dest.positionY - position.robotPos.y.toFloat()

    val pX: Float = xWithOffset
    val pY: Float = yWithOffset

    val dX: Double = cosTTa * pX + sinTTa * pY
    // The tiny addition keeps dY from being exactly zero, which would make the divisions below
    // infinite.
    val dY: Double = (-sinTTa) * pX + cosTTa * pY + 1e-9f

    val fX: Double = -1.25f / dY
    val fY: Double = dX / dY

    // 1422.053 scales the projected values to pixels, with the horizontal scale also multiplied by
    // 0.66, and 540 and 960 shift the result onto the screen centre.
    val xPixel: Double = fY * 0.66 * 1422.053f + 540f
    var yPixel: Double = 1422.053f * fX + 960f

    // Results beyond 1800 jump to 2000 and results above 960 jump to -500, so the pin leaves the
    // screen rather than sitting at the edge.
    if(yPixel > 1800) yPixel = 2000.0
    else if(yPixel < 960) yPixel = -500.0

    return IntOffset(xPixel.toInt(), yPixel.toInt())
}
