/*
 * Shows a full-screen floor map for one exhibit position, with a pin at that position, a guide
 * button and a close button. The composable matches positionData against allCollections to pick a
 * collection entry, loads that entry's floor map on the IO dispatcher into remembered state, and
 * hands that state to GlideImage. When the image loads, half of its intrinsic size is stored and
 * used to size a canvas that redraws the map with a 100-pixel band above it and the pin on top.
 * Guide and close taps are forwarded to the doGuide and onClose callbacks.
 */
package com.lge.support.fifth.application.feature.chat

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.ui.component.theme.chatBlue
import com.lge.support.fifth.application.ui.component.theme.PureBlack
import com.lge.support.fifth.application.ui.component.theme.PureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.hdp

/**
 * Every parameter has a default, so the preview annotation can render this with no arguments. The
 * default positionData and empty collection list match nothing, so no pin is drawn.
 */
@CLOiPreviews
@Composable
fun ChatGuidePopUp(
    positionData: ChatViewModel.PositionData = ChatViewModel.PositionData(),
    doGuide: () -> Unit = {},
    onClose: () -> Unit = {},
    allCollections: List<CollectionData> = emptyList(),
    robotType: RobotType = RobotType.Robot1,
    isMovable: Boolean = true
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // The first collection whose positionId equals positionData.id is used, later duplicates are
    // ignored, and no match gives null. The lookup is remembered with allCollections as its only
    // key, so it reruns when that list changes but not when only positionData changes.
    val matchedCollection by remember(allCollections) {
        val found = allCollections.find { it.positionId == positionData.id }
        Timber.d("matchedCollection: $found")
        mutableStateOf(found)
    }

    // Parses the "x,y" pin string after removing all spaces, so "120, 340" becomes [120, 340]. Any
    // piece that is not an integer becomes 0, and a missing collection or pinXY leaves the whole
    // list null.
    val pinXY = matchedCollection?.pinXY?.replace(" ", "")
        ?.split(",")?.map { it.toIntOrNull() ?: 0 }
    Timber.d("pinXY: $pinXY")
    // Loaded as an ImageBitmap because it is drawn into the merged bitmap below, and its width and
    // height are needed to center it on the pin point.
    val pin = ImageBitmap.imageResource(R.drawable.ic_map_pin)

    // Holds the decoded map. It stays null until the background load finishes, and GlideImage
    // reads it lazily through imageModel.
    val mapImageBitmap = remember { mutableStateOf<Bitmap?>(null) }
    // These hold half of the loaded image's intrinsic width and height. They are written in the
    // success slot and read when sizing the canvas.
    val painterWidth = remember { mutableFloatStateOf(0f) }
    val painterHeight = remember { mutableFloatStateOf(0f) }

    // Keyed on Unit, so the load runs once when the popup enters composition, using the floor of
    // matchedCollection at that moment.
    LaunchedEffect(Unit) {
        // submit().get() blocks until Glide finishes decoding, so the work runs on the IO
        // dispatcher rather than the effect's own context.
        scope.launch(Dispatchers.IO) {
            try {
                val builder = Glide.with(context).asBitmap()
                // Floor maps come from resources; any other floor reloads the current bitmap
                val rm = when (matchedCollection?.floor) {
                    "2" -> builder.load(R.drawable.chat_exhibit_map_2f)
                    "3" -> builder.load(R.drawable.chat_exhibit_map_3f)
                    "4" -> builder.load(R.drawable.chat_exhibit_map_4f)
                    else -> builder.load(mapImageBitmap.value)
                }
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit()
                    .get()
                // Writing the state from the background coroutine makes the composition read a
                // non-null model for GlideImage.
                mapImageBitmap.value = rm
            } catch (e: Exception) {
                // On failure the bitmap keeps its previous value, so no new map is shown.
                Timber.e(e, "map image load failed")
            }
        }
    }

    // Black backdrop with two stacked children: the map first and the close band second, so the
    // close band is drawn over the map.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(PureBlack)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            contentAlignment = Alignment.Center
        ) {
            val imageOptions = ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
            // Only the success slot draws anything. The loading and failure slots are empty, so
            // the screen stays black until a bitmap is present.
            GlideImage(
                previewPlaceholder = R.drawable.chat_exhibit_map_2f,
                imageModel = {
                    mapImageBitmap.value
                },
                imageOptions = imageOptions,
                loading = { },
                success = { state ->
                    val imageBitmap = BitmapPainter(state.imageBitmap ?: return@GlideImage)

                    painterWidth.value = imageBitmap.intrinsicSize.width / 2
                    painterHeight.value = imageBitmap.intrinsicSize.height / 2

                    Column(
                        modifier = Modifier.wrapContentSize(),
                        verticalArrangement = Arrangement.spacedBy(24.hdp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Right-aligned row of actions above the map, with its end padded by 25.
                        Row(
                            modifier = Modifier
                                .align(Alignment.End)
                                .padding(end = 25.hdp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(24.hdp)
                        ) {
                            // Because && binds tighter than ||, the elevator hint shows for Robot1
                            // unless the floor is "2", and for Robot2 unless the floor is "3".
                            // Other robot types never show it. A null floor matches neither
                            // string, so for those two types it shows the hint.
                            if ((robotType == RobotType.Robot1 && matchedCollection?.floor != "2") || robotType == RobotType.Robot2 && matchedCollection?.floor != "3")
                                Row(
                                    modifier = Modifier.height(73.hdp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(12.hdp, Alignment.CenterHorizontally)
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_elevator_guide),
                                        contentDescription = null,
                                        modifier = Modifier.size(32.hdp)
                                    )
                                    Text(
                                        stringResource(R.string.answer_exhibit_x1),
                                        color = chatBlue,
                                        style = typoHeading(24)
                                    )
                                }
                            // Fixed-size rounded button. When isMovable is false its opacity drops
                            // to 0.3, and the click handler calls doGuide in either case.
                            Row(
                                modifier = Modifier
                                    .size(163.hdp, 75.hdp)
                                    .clip(RoundedCornerShape(16.hdp))
                                    .background(chatBlue)
                                    .alpha(if (isMovable) 1f else 0.3f)
                                    .soundClickable {
                                        doGuide()
                                    },
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(12.hdp, Alignment.CenterHorizontally)
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.navi_guide_1),
                                    contentDescription = null,
                                    modifier = Modifier.size(32.hdp)
                                )
                                Text(
                                    stringResource(R.string.chat_b4),
                                    color = PureWhite,
                                    style = typoHeading(28)
                                )
                            }
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(PureWhite),
                            contentAlignment = Alignment.Center
                        ) {
                            // Sets the canvas height so the 960-wide canvas keeps the merged
                            // bitmap's aspect ratio. For a 1920x1080 map, painterWidth is 960 and
                            // painterHeight is 540, so the height is 960 / 960 * (540 + 100) =
                            // 640. The merged bitmap is 1920x1280, and 1280/1920 equals 640/960.
                            val destHeight = 960 / painterWidth.floatValue * (painterHeight.floatValue + 100)
                            Canvas(
                                modifier = Modifier
                                    .width(960.hdp)
                                    .height(destHeight.hdp)
                                    .background(PureWhite)
                                    .align(Alignment.Center)
                            ) {
                                // On every draw pass the map is copied into a mutable ARGB_8888
                                // bitmap. Nothing is drawn while the bitmap is still null.
                                mapImageBitmap.value?.let { it1 ->
                                    val mutableBitmap = it1.copy(Bitmap.Config.ARGB_8888, true)
                                    mutableBitmap?.let {
                                        val mutableImageBitmap = mutableBitmap.asImageBitmap()

                                        // Map shifted down by 100px, with the pin drawn on top of it
                                        val mergedBitmap = Bitmap.createBitmap(
                                            it1.width,
                                            it1.height + 100 * 2,
                                            Bitmap.Config.ARGB_8888
                                        ).asImageBitmap()
                                        // Draws into the offscreen merged bitmap, not the screen.
                                        // The map goes in at y = 100, leaving 100 empty pixels
                                        // above and below it.
                                        val canvas2 = androidx.compose.ui.graphics.Canvas(mergedBitmap)
                                        canvas2.drawImageRect(
                                            mutableImageBitmap,
                                            dstOffset = IntOffset(0, 100),
                                            paint = Paint()
                                        )

                                        // The pin is drawn only when the string gave exactly two
                                        // numbers. Its image is centered on the point and then
                                        // moved down 100 to match the map's offset, so a 40x60 pin
                                        // at (300, 200) has its top-left corner at (280, 270).
                                        pinXY?.let {
                                            if (pinXY.size == 2) {
                                                Timber.d("pinXY: $pinXY")
                                                canvas2.drawImageRect(
                                                    pin,
                                                    dstOffset = IntOffset(
                                                        pinXY[0] - pin.width / 2,
                                                        (pinXY[1] - pin.height / 2) + 100
                                                    ),
                                                    paint = Paint()
                                                )
                                            }
                                        }

                                        // Scales the whole merged bitmap, margins and pin
                                        // included, to 960 by destHeight in the canvas's draw
                                        // scope, so the pin stays on the same map point at any
                                        // size.
                                        drawImage(
                                            image = mergedBitmap,
                                            dstSize = IntSize(960, destHeight.toInt())
                                        )
                                    }
                                }
                            }
                        }
                    }
                },
                failure = { }
            )
        }

        // Composed after the map box, so this band is drawn above the map.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(24.hdp),
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(296.hdp)
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    // A 144-square tap target near the right edge, centered vertically in the
                    // 296-tall band. The icon sits in its center, and tapping it calls onClose.
                    Box(
                        modifier = Modifier
                            .padding(end = 60.hdp)
                            .size(144.hdp)
                            .noRippleClickable {
                                onClose()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_close_white),
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}
