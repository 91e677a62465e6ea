/*
 * Shows a cropped minimap with the robot's position and an optional destination pin. The
 * composable loads the map image from MAP_PATH once through Glide on the IO dispatcher and keeps
 * it in state. Each draw copies that bitmap, stamps the pins at offsets from calcRotateOffset, and
 * scales a fixed crop of the result to fill the canvas. pathToBitmap separately decodes a file
 * into a mutable ARGB_8888 bitmap.
 */
package com.lge.support.fifth.application.ui.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.robot.platform.util.poi.data.POI
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.util.MAP_PATH
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

const val BASE_SIZE = 2000
@Composable
fun Minimap(poi: POI?, position: SLAM3DPos, modifier: Modifier, context: Context) {
    val robot = ImageBitmap.imageResource(id = R.drawable.move_normal_pin)
    val dest = ImageBitmap.imageResource(id = R.drawable.move_normal_dest)
    // Holds the loaded map. It stays null until loading finishes, and stays null if loading fails,
    // in which case the canvas shows only the tinted background.
    val minimap = remember { mutableStateOf<Bitmap?>(null) }
    val scope = rememberCoroutineScope()
    DisposableEffect(Unit) {
        val requestManager = Glide.with(context)
        // submit() returns a future at once; the blocking get() below runs on the IO dispatcher,
        // off the main thread.
        val target = requestManager.asBitmap().load(Uri.fromFile(File(MAP_PATH)))
            .submit()
        scope.launch(Dispatchers.IO) {
            try {
                minimap.value = target
                    .get()
            } catch (e: Exception) {
                Timber.e(e, "Minimap load failed")
            }
        }
        // The state is cleared before clear(target) so the composable stops drawing the bitmap
        // that is being handed back to Glide.
        onDispose {
            minimap.value = null
            requestManager.clear(target)
        }
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0x8C000000), RoundedCornerShape(10.dp))
                ) {
           // Pins are stamped on a fresh mutable copy on every draw, so the stored map stays clean
           // and pins from earlier positions never pile up.
           minimap.value?.copy(Bitmap.Config.ARGB_8888, true)?.asImageBitmap()?.let { image ->
                // Pins are drawn onto the map copy before it is shown
                val canvas = Canvas(image)
                if (poi != null) {
                    canvas.drawImageRect(
                        image = dest,
                        dstOffset = calcRotateOffset(BASE_SIZE, poi.positionX.toDouble(), poi.positionY.toDouble(), 140),
                        dstSize = IntSize(140, 140),
                        paint = Paint()
                    )
                }
                canvas.drawImageRect(
                    image = robot,
                    dstOffset = calcRotateOffset(BASE_SIZE, position.robotPos.x, position.robotPos.y, 80),
                    dstSize = IntSize(80, 80),
                    paint = Paint()
                )
                // Only the 539x1192 region starting at (682,80) of the pinned map is shown,
                // stretched to the canvas size, so pins placed outside that region are not
                // visible.
                drawImage(
                    image = image,
                    srcOffset = IntOffset(682, 80),
                    srcSize = IntSize(539, 1192),
                    dstSize = IntSize(size.width.toInt(), size.height.toInt())
                )
            }

        }
    }
}

/**
 * Converts map units to the top-left pixel of a pin on the rotated 2000-pixel map. It scales by
 * 10, flips y, rotates around the map centre, then shifts back by half the pin size so the pin is
 * centred on the point. For x=150, y=100 and size 80: pixelX=500 and pixelY=0, which gives (1194,
 * 1401) after toInt truncation.
 */
fun calcRotateOffset(mapSize: Int, x:Double, y:Double, objectSize: Int) : IntOffset {
    val half = mapSize / 2
    val scaleRate = 10
    val pixelX = x * scaleRate - half
    val pixelY = mapSize - (y * scaleRate) - half

    // cos and sin of the map rotation angle (62 degrees)
    val cos = 0.46947156
    val sin = 0.88294759
    val objectHalfSize = objectSize/2
    val pixelX2 = (pixelX*cos) - (pixelY*sin) + half - objectHalfSize
    val pixelY2 = (pixelX*sin) + (pixelY*cos) + half - objectHalfSize

    return IntOffset(pixelX2.toInt(), pixelY2.toInt())
}

/**
 * Returns null when the file cannot be opened or decoded; exceptions are printed rather than
 * thrown.
 */
fun pathToBitmap(path: String): Bitmap? {
    val image: Bitmap? = try {
        val f = File(path)
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        options.inMutable = true
        FileInputStream(f).use { BitmapFactory.decodeStream(it, null, options) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    return image
}
