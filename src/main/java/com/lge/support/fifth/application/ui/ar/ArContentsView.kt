/*
 * Shows AR content cards for pins whose zone contains the robot. Each time the robot position in
 * the view model's store changes, the effect matches zones and picks one pin not yet shown. It
 * then works out whether that pin lies to the robot's left or right, plays a sound and queues the
 * card. Two remembered lists are shared state: onScreenObjects holds the queued items, and
 * displayedIds keeps a pin from being picked twice. ContentsView draws only the first queued item,
 * sliding it in from its side with an image and a localized caption. The geometry helpers test
 * rectangle or circle zones and turn the pin's bearing into a side.
 */
package com.lge.support.fifth.application.ui.ar

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.core_db.model.ARContents
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.skydoves.landscapist.glide.GlideImage
import org.joda.time.DateTime
import timber.log.Timber
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun ArContentsView(mainVM: MainViewModel, context: Context) {
    val store = mainVM.store.stateFlow.collectAsStateWithLifecycle()
    val arContents = mainVM.arContents.collectAsStateWithLifecycle()

    // Plain remembered lists, not Compose state; they persist across recompositions and are
    // changed only inside the effect below.
    val onScreenObjects = remember { mutableListOf<ContentItem>() }
    // Pin numbers already queued; the shown code only adds to it, so each pin is picked at most
    // once while this composable stays in composition.
    val displayedIds = remember { mutableListOf<Int>() }

    // Restarts on each new position value, cancelling any run still in progress.
    LaunchedEffect(store.value.position) {
        onScreenObjects.removeIf { obj ->
            contentRemovable(obj)
        }

        // sortedBy is stable, so the shuffle only changes the order among contents that share a
        // pinNum; the lowest pinNum always comes first.
        val insideContentList = arContents.value
            .filter { arContent ->
                isInside(arContent, store.value.position)
            }
            .filter { arContent ->
                !displayedIds.contains(arContent.pinNum)
            }
            .shuffled()
            .sortedBy { it.pinNum }

        Timber.i("[AR] matchContents (${insideContentList.size})")
        if (insideContentList.isEmpty()) return@LaunchedEffect

        val currentContent = insideContentList.first()
        val currentContentDirection =
            contentDirection(currentContent, store.value.position)

        // remainTime is in seconds and plus adds milliseconds, so a value of 5 gives an expiry
        // five seconds from now.
        val remainTime = DateTime().plus(currentContent.remainTime * 1000L)
        val newItem = ContentItem(
            item = currentContent,
            remainTime = remainTime,
            itemDir = currentContentDirection
        )

        // Only one item is shown per side at a time
        onScreenObjects.forEach {
            // This returns before displayedIds.add, so a pin blocked here is not marked and can be
            // picked again at a later position.
            if (it.itemDir == currentContentDirection) {
                return@LaunchedEffect
            }
        }

        Timber.i("[AR] display and sound remainTime(${newItem.item.remainTime})")
        mainVM.playArSound()
        displayedIds.add(currentContent.pinNum)
        onScreenObjects.add(newItem)
    }

    ContentsView(onScreenObjects, context)
}

@Composable
private fun ContentsView(contents: List<ContentItem>, context: Context) {
    val contents = rememberUpdatedState(contents)

    if (contents.value.isEmpty()) {
        return
    }

    val language = Locale.current.language
    val contentItem = contents.value[0]
    // Read only when this recomposes; the card hides when a later recomposition finds that the
    // expiry has passed.
    val visible = contentItem.remainTime.isAfterNow
    // LEFT cards sit 15dp from the start and slide in from -400 px; every other card sits at
    // 383.5dp and slides in from 1480 px.
    val (start: Dp, initOffset: Int) = if (contentItem.itemDir == "LEFT") {
        15.dp to -400
    } else {
        383.5.dp to 1480
    }
    val imageWidth = remember { mutableIntStateOf(0) }
    val imageHeight = remember { mutableIntStateOf(0) }
    // Height over width of the loaded image, kept at 1 until the success callback below stores a
    // nonzero size.
    val ratio = remember(imageWidth.intValue, imageHeight.intValue) {
        mutableFloatStateOf(
            if (imageWidth.intValue > 0 && imageHeight.intValue > 0) {
                imageHeight.intValue.toFloat() / imageWidth.intValue
            } else {
                1.0f
            }
        )
    }
    val shownRealHeight = remember(ratio.floatValue) {
        mutableFloatStateOf(250f * ratio.floatValue + 122)
    }
    val verticalSpace: Dp by remember(shownRealHeight.floatValue) {
        // With ratio 1 the shown height is 250 + 122 = 372, giving (960 - 186) / 2 = 387dp from
        // the top; a taller image moves the card up.
        mutableStateOf(((960 - shownRealHeight.floatValue / 2) / 2).dp)
    }
    Box(
        modifier = Modifier
            .offset(start, verticalSpace),
        contentAlignment = Alignment.TopStart,

        propagateMinConstraints = false
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AnimatedVisibility(
                visible,
                enter = slideInHorizontally(
                    animationSpec = tween(),
                ) { initOffset } + fadeIn(
                    initialAlpha = 0.3f
                ),
                exit = slideOutHorizontally() + shrinkHorizontally() + fadeOut(),

                ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    GlideImage(
                        imageModel = {
                            contentImage(contentItem)
                        },
                        success = { imageState ->
                            val painter = BitmapPainter(imageState.imageBitmap ?: return@GlideImage)
                            imageWidth.intValue = painter.intrinsicSize.width.toInt()
                            imageHeight.intValue = painter.intrinsicSize.height.toInt()
                            Image(painter = painter, contentDescription = null)
                        }
                    )
                    val contentName = contentItem.item.contentName
                    // Names are looked up by position: ko, en and zh take slots 0 to 2 and any
                    // other language takes slot 3; a missing slot shows an empty caption.
                    val textIndex = when (language) {
                        "ko" -> 0
                        "en" -> 1
                        "zh" -> 2
                        else -> 3
                    }
                    val contentText =
                        if (textIndex in contentName.indices) contentName[textIndex] else ""

                    Text(
                        text = contentText,
                        modifier = Modifier
                            .width(116.5.dp)
                            .background(Color(0xCC434D55), RoundedCornerShape(5.dp))
                            .padding(top = 5.dp, bottom = 5.dp),
                        lineHeight = 22.sp,
                        maxLines = 2,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.5.sp,
                            fontWeight = FontWeight(700),
                            textAlign = TextAlign.Center,
                            lineHeight = 18.1.sp
                        )
                    )
                }
            }
        }
    }
}

private fun isInside(content: ARContents, currentPosition: SLAM3DPos): Boolean {
    // shapeType 0 is a rotated rectangle; any other value is read as a circle.
    return if (content.shapeType == 0) {
        val pinRecSpace = content.pinRecSpace
        val point = Point(currentPosition.robotPos.x, currentPosition.robotPos.y)
        val rectangle = listOf(
            Point(pinRecSpace.bottomLeftX, pinRecSpace.bottomLeftY),
            Point(pinRecSpace.topLeftX, pinRecSpace.topLeftY),
            Point(pinRecSpace.topRightX, pinRecSpace.topRightY),
            Point(pinRecSpace.bottomRightX, pinRecSpace.bottomRightY)
        )
        val angle = Math.toRadians(-pinRecSpace.angle)
        // The center is the mean of the four corners, so the rotation turns the rectangle in
        // place.
        val centerX = rectangle.map { it.x }.average()
        val centerY = rectangle.map { it.y }.average()
        // Rotate the corners around the rectangle's center by the negated pin angle
        val rotatedRectangle = rectangle
            .map { Point(it.x - centerX, it.y - centerY) }
            .map {
                val x = it.x * cos(angle) - it.y * sin(angle)
                val y = it.x * sin(angle) + it.y * cos(angle)
                Point(x, y)
            }
            .map { Point(it.x + centerX, it.y + centerY) }
        isInsideRectangle(point, rotatedRectangle)
    } else {
        // Compares squared distances strictly, so a robot exactly on the circle is outside; center
        // (0,0), radius 2 and robot (1,1) give 2 < 4, which is inside.
        val pinCircleSpace = content.pinCircleSpace
        (currentPosition.robotPos.x - pinCircleSpace.centerPosX) *
            (currentPosition.robotPos.x - pinCircleSpace.centerPosX) +
            (currentPosition.robotPos.y - pinCircleSpace.centerPosY) *
            (currentPosition.robotPos.y - pinCircleSpace.centerPosY) <
            pinCircleSpace.radius * pinCircleSpace.radius
    }
}

/**
 * Corners must be given in order around the rectangle, as the caller passes them, so consecutive
 * pairs form its edges.
 */
private fun isInsideRectangle(p: Point, rect: List<Point>): Boolean {
    val crossProduct = { a: Point, b: Point, c: Point ->
        (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x)
    }
    // The point is inside when it lies on the same side of every edge
    val crosses = (0 until 4).map { i ->
        crossProduct(rect[i], rect[(i + 1) % 4], p)
    }
    // Zero counts for both signs, so points on an edge are inside; checking both signs accepts
    // either winding direction.
    return crosses.all { it >= 0.0 } || crosses.all { it <= 0.0 }
}

private fun contentDirection(item: ARContents, currentPosition: SLAM3DPos): String {
    val degreeFromItem = calculateDegreeFromItem(item, currentPosition)
    // Maps headings above -360 into 0 until 360; for example, -90 becomes 270.
    val robotDegree = (currentPosition.robotPos.deg + 360) % 360
    val oppositeDegree = (180 + robotDegree) % 360
    Timber.i("[AR] degree: $degreeFromItem $robotDegree $oppositeDegree ${item.pinLoc}")
    // LEFT when the item lies in the half circle from the robot heading to its opposite
    val isLeft = if (oppositeDegree < robotDegree) {
        (degreeFromItem > 0.0 && degreeFromItem < oppositeDegree) ||
            (degreeFromItem < 360.0 && degreeFromItem > robotDegree)
    } else {
        // Heading 90 makes the open range 90 to 270, so a bearing of 180 is LEFT.
        degreeFromItem > robotDegree && degreeFromItem < oppositeDegree
    }
    return if (isLeft) "LEFT" else "RIGHT"
}

private fun calculateDegreeFromItem(item: ARContents, currentPosition: SLAM3DPos): Double {
    // Both differences go through toRadians, a common positive scale that leaves atan2's angle
    // unchanged; dx 1 and dy 1 give 45 degrees.
    val degree = atan2(
        Math.toRadians(item.pinLoc.y - currentPosition.robotPos.y),
        Math.toRadians(item.pinLoc.x - currentPosition.robotPos.x)
    ) * (180 / PI)
    // Maps the -180 to 180 result into 0 until 360, so -135 becomes 225.
    return (degree + 360) % 360
}
