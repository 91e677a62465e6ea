/*
 * Draws up to two exhibition minimaps side by side, each with a tinted base map, optional overlays
 * and a robot pin placed from the robot's position. AccExhibitionMap loads both base map bitmaps
 * from files once, on the IO dispatcher, into remembered state, and renders nothing until both
 * have loaded. On each composition it builds a fresh overlay list per map from the option flags
 * and selectedButtonId, then hands it to MapCanvas. MapCanvas composites the base map, the
 * overlays and the pin into an offscreen image and draws that image. ExhibitionTitleChip shows a
 * title above a map and becomes clickable, with an info icon, only when a callback is given.
 */
package com.lge.support.fifth.application.ui.component

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.example.core_db.model.ARMiniMapInfo
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.Utils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.hdp

/**
 * The option flags are compared with == true, so a null flag behaves like false. A null or
 * unmatched selectedButtonId adds no area highlight. The same position goes to both MapCanvas
 * calls, and each map places the pin using its own ARMiniMapInfo.
 */
@Composable
fun AccExhibitionMap(
    modifier: Modifier,
    option: ExhibitionMapOption,
    selectedButtonId: String? = null,
    position: SLAM3DPos
) {
    val context = LocalContext.current
    // These states survive recomposition through remember. The IO coroutine writes to them, and
    // each write triggers a recomposition that re-evaluates the gate on both bitmaps further down.
    var centralAsiaMapImg: MutableState<Bitmap?> = remember { mutableStateOf(null) }
    var southeastAsiaMapImg: MutableState<Bitmap?> = remember { mutableStateOf(null) }
    // This scope belongs to the composition and is cancelled when this composable leaves it.
    val coroutineScope = rememberCoroutineScope()

    // One pin image is shared by both maps. imageResource gives decoded bitmaps that can be drawn
    // straight onto a Canvas.
    val rotPinImg: ImageBitmap = ImageBitmap.imageResource(R.drawable.exhibition_map_robot_pin)
    // Badges 1 to 5 go on the first map and badges 6 to 10 on the second.
    val areaBadge1: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_badge_1)
    val areaBadge2: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_badge_2)
    val areaBadge3: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_badge_3)
    val areaBadge4: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_badge_4)
    val areaBadge5: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_badge_5)
    val areaBadge6: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_badge_6)
    val areaBadge7: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_badge_7)
    val areaBadge8: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_badge_8)
    val areaBadge9: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_badge_9)
    val areaBadge10: ImageBitmap =
        ImageBitmap.imageResource(R.drawable.acc_exhibition_map_badge_10)

    // Areas 8 and 9 belong to the first map and areas 1 to 7 to the second. Each is added only
    // when its button id is selected.
    val exhibitArea1: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_area_1)
    val exhibitArea2: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_area_2)
    val exhibitArea3: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_area_3)
    val exhibitArea4: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_area_4)
    val exhibitArea5: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_area_5)
    val exhibitArea6: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_area_6)
    val exhibitArea7: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_area_7)
    val exhibitArea8: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_area_8)
    val exhibitArea9: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_area_9)

    // Recommended icons 1 to 3 go on the first map and 4 to 6 on the second.
    val icDino1: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_recommended_1)
    val icDino2: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_recommended_2)
    val icDino3: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_recommended_3)
    val icDino4: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_recommended_4)
    val icDino5: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_recommended_5)
    val icDino6: ImageBitmap = ImageBitmap.imageResource(R.drawable.acc_exhibition_map_recommended_6)

    // The remembered map info gives the image file name for loading and is also passed to
    // MapCanvas to place the pin, so both uses read the same object.
    val centralAsiaMapInfo: ARMiniMapInfo = remember { Utils.CENTRAL_ASIA_MAP_INFO }
    val southeastMapInfo: ARMiniMapInfo = remember { Utils.SOUTHEAST_ASIA_MAP_INFO }

    // With Unit as the key, the effect runs once each time this composable enters the composition.
    // Later recompositions, such as position updates, do not reload the images.
    DisposableEffect(Unit) {
        // The IO dispatcher is needed because submit().get() blocks the calling thread until Glide
        // has finished decoding.
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // The path is built by plain string concatenation: an imagePath of "x.png"
                // resolves to ROBOT_RES_PATH followed by "/map/x.png".
                val centralAsiaMapFile = File(ROBOT_RES_PATH + "/map/${centralAsiaMapInfo.imagePath}")
                // SIZE_ORIGINAL keeps the file's own pixel size. Every overlay offset and the pin
                // offset are in that pixel space, because MapCanvas draws them onto an image the
                // size of this bitmap. With both caches disabled, each load decodes the file
                // again.
                centralAsiaMapImg.value = Glide.with(context)
                    .asBitmap()
                    .override(Target.SIZE_ORIGINAL)
                    .load(Uri.fromFile(centralAsiaMapFile))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .submit()
                    .get()

                // The two loads run one after the other. If the first throws, the second is never
                // attempted. If the second throws, the first bitmap is set but the gate at the
                // render step still hides both maps.
                val southeastAsiaMapFile = File(ROBOT_RES_PATH + "/map/${southeastMapInfo.imagePath}")
                southeastAsiaMapImg.value = Glide.with(context)
                    .asBitmap()
                    .override(Target.SIZE_ORIGINAL)
                    .load(Uri.fromFile(southeastAsiaMapFile))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .submit()
                    .get()

                // Logs both widths after loading. A width is null for a map whose bitmap is still
                // unset.
                Timber.e("southeast: ${southeastAsiaMapImg.value?.width} central: ${centralAsiaMapImg.value?.width}")

            } catch (ex: Exception) {
                // A failure is only logged. Nothing retries the load, so the maps stay hidden
                // while this composable remains in the composition.
                Timber.e(ex, "Minimap load failed")
            }
        }

        // There is nothing to release here. The loading coroutine's lifetime is governed by
        // coroutineScope instead.
        onDispose {
        }
    }


    // Both bitmaps must be loaded, even when option shows only one of the maps. That is what makes
    // the !! reads below hold.
    if (centralAsiaMapImg.value != null && southeastAsiaMapImg.value != null) {
        // spacedBy with Alignment.End packs the shown maps against the end edge with a 16-unit
        // gap, so a single map sits at the right.
        Row(
            modifier = modifier.padding(36.hdp),
            horizontalArrangement = Arrangement.spacedBy(16.hdp, Alignment.End),
            verticalAlignment = Alignment.Top,
        ) {
            // Each map column is a fixed width, whatever the bitmap's width.
            if (option.isShowCentralAsiaMap == true) {
                Column(
                    modifier = Modifier.width(450.hdp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The chip's info callback comes from option. A null callback yields a plain,
                    // non-clickable title.
                    if (option.isShowTitle == true) {
                        ExhibitionTitleChip(
                            title = stringResource(id = R.string.exhibits_select_1_x1),
                            onInfoButtonClicked = option.onCentralAsiaInfoClicked,
                        )
                    }
                    Spacer(modifier = Modifier.height(28.hdp))

                    // The Box takes its size from the bitmap's pixel width and height passed
                    // through hdp. MapCanvas fills this Box.
                    Box(
                        modifier = Modifier.size(
                            width = centralAsiaMapImg.value!!.width.hdp,
                            height = centralAsiaMapImg.value!!.height.hdp,
                        )
                    ) {
                        val centralAsiaMapTintColor = option.centralAsiaMapTintColor

                        val centralAsiaRobotPinImg: ImageBitmap = rotPinImg

                        // The list is rebuilt on every recomposition. The order of adds is the
                        // draw order: area, then badges, then recommended icons, so later items
                        // paint over earlier ones. MapCanvas always draws the pin last, on top.
                        val centralAsiaObjects = ArrayList<MapObject>()

                        // Each condition matches a different literal id, so at most one area is
                        // added per map.
                        if (option.isShowExhibitArea == true) {
                            if (selectedButtonId == "exhibits-select_2_b4")
                                // Offset and size are in map-bitmap pixels. For example, area 8
                                // covers x 6 to 190 and y 53 to 229.
                                centralAsiaObjects.add(
                                    MapObject(
                                        image = exhibitArea8,
                                        offset = IntOffset(6, 53),
                                        size = IntSize(184, 176)
                                    )
                                )
                            if (selectedButtonId == "exhibits-select_2_b5")
                                centralAsiaObjects.add(
                                    MapObject(
                                        image = exhibitArea9,
                                        offset = IntOffset(190, 53),
                                        size = IntSize(158, 208)
                                    )
                                )
                        }

                        // All badges are 24 by 24. For example, badge 1 covers x 129 to 153 and y
                        // 163 to 187.
                        if (option.isShowExhibitZone == true) {
                            centralAsiaObjects.addAll(
                                listOf(
                                    MapObject(
                                        image = areaBadge1,
                                        offset = IntOffset(129, 163),
                                        size = IntSize(24, 24)
                                    ),
                                    MapObject(
                                        image = areaBadge2,
                                        offset = IntOffset(67, 163),
                                        size = IntSize(24, 24)
                                    ),
                                    MapObject(
                                        image = areaBadge3,
                                        offset = IntOffset(159, 93),
                                        size = IntSize(24, 24)
                                    ),
                                    MapObject(
                                        image = areaBadge4,
                                        offset = IntOffset(138, 55),
                                        size = IntSize(24, 24)
                                    ),
                                    MapObject(
                                        image = areaBadge5,
                                        offset = IntOffset(91, 55),
                                        size = IntSize(24, 24)
                                    ),
                                )
                            )
                        }

                        // Recommended icons are 94 by 94 and can overlap badges. For example, icon
                        // 1 spans x 135 to 229 and y 42 to 136, and badge 4 at (138, 55) lies
                        // within it, under the icon.
                        if (option.isShowRecommendedExhibit == true) {
                            centralAsiaObjects.addAll(
                                listOf(
                                    MapObject(
                                        image = icDino1,
                                        offset = IntOffset(135, 42),
                                        size = IntSize(94, 94)
                                    ),
                                    MapObject(
                                        image = icDino2,
                                        offset = IntOffset(0, 150),
                                        size = IntSize(94, 94)
                                    ),
                                    MapObject(
                                        image = icDino3,
                                        offset = IntOffset(123, 144),
                                        size = IntSize(94, 94)
                                    )
                                )
                            )
                        }

                        // The bitmap is passed as is. MapCanvas copies it before drawing, so this
                        // state's bitmap is never altered.
                        MapCanvas(
                            modifier = Modifier.fillMaxSize(),
                            mapImage = centralAsiaMapImg.value!!,
                            mapImageTint = centralAsiaMapTintColor,
                            robotPin = centralAsiaRobotPinImg,
                            position = position,
                            objects = centralAsiaObjects,
                            mapInfo = centralAsiaMapInfo
                        )
                    }
                }
            }


            // This column has the same structure as the first map, but with its own ids, images,
            // offsets and map info, and a 6-unit spacer instead of 28.
            if (option.isShowSoutheastAsiaMap == true) {
                Column(
                    modifier = Modifier.width(450.hdp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    if (option.isShowTitle == true) {
                        ExhibitionTitleChip(
                            title = stringResource(id = R.string.exhibits_select_1_x2),
                            onInfoButtonClicked = option.onSoutheastAsiaInfoClicked,
                        )
                    }
                    Spacer(modifier = Modifier.height(6.hdp))

                    Box(
                        modifier = Modifier.size(
                            width = southeastAsiaMapImg.value!!.width.hdp,
                            height = southeastAsiaMapImg.value!!.height.hdp,
                        )
                    ) {
                        val southeastAsiaMapTintColor = option.southeastAsiaMapTintColor

                        val southeastAsiaRobotPinImg: ImageBitmap = rotPinImg

                        val southeastAsiaObjects = ArrayList<MapObject>()
                        // Ids exhibits-select_3_b4 to exhibits-select_3_b10 select areas 1 to 7 in
                        // order. Only one can match at a time.
                        if (option.isShowExhibitArea == true) {
                            if (selectedButtonId == "exhibits-select_3_b4")
                                southeastAsiaObjects.add(
                                    MapObject(
                                        image = exhibitArea1,
                                        offset = IntOffset(70, 150),
                                        size = IntSize(129, 137)
                                    )
                                )
                            if (selectedButtonId == "exhibits-select_3_b5")
                                southeastAsiaObjects.add(
                                    MapObject(
                                        image = exhibitArea2,
                                        offset = IntOffset(160, 245),
                                        size = IntSize(148, 42)
                                    )
                                )
                            if (selectedButtonId == "exhibits-select_3_b6")
                                southeastAsiaObjects.add(
                                    MapObject(
                                        image = exhibitArea3,
                                        offset = IntOffset(200, 98),
                                        size = IntSize(108, 112)
                                    )
                                )
                            if (selectedButtonId == "exhibits-select_3_b7")
                                southeastAsiaObjects.add(
                                    MapObject(
                                        image = exhibitArea4,
                                        offset = IntOffset(173, 9),
                                        size = IntSize(104, 50)
                                    )
                                )
                            if (selectedButtonId == "exhibits-select_3_b8")
                                southeastAsiaObjects.add(
                                    MapObject(
                                        image = exhibitArea5,
                                        offset = IntOffset(180, 84),
                                        size = IntSize(128, 33)
                                    )
                                )
                            if (selectedButtonId == "exhibits-select_3_b9")
                                southeastAsiaObjects.add(
                                    MapObject(
                                        image = exhibitArea6,
                                        offset = IntOffset(148, 9),
                                        size = IntSize(79, 50)
                                    )
                                )
                            if (selectedButtonId == "exhibits-select_3_b10")
                                southeastAsiaObjects.add(
                                    MapObject(
                                        image = exhibitArea7,
                                        offset = IntOffset(70, 11),
                                        size = IntSize(76, 109)
                                    )
                                )
                        }

                        // These badges use the same 24 by 24 size. For example, badge 7 covers x
                        // 258 to 282 and y 170 to 194.
                        if (option.isShowExhibitZone == true) {
                            southeastAsiaObjects.addAll(
                                listOf(
                                    MapObject(
                                        image = areaBadge6,
                                        offset = IntOffset(143, 182),
                                        size = IntSize(24, 24)
                                    ),
                                    MapObject(
                                        image = areaBadge7,
                                        offset = IntOffset(258, 170),
                                        size = IntSize(24, 24)
                                    ),
                                    MapObject(
                                        image = areaBadge8,
                                        offset = IntOffset(199, 85),
                                        size = IntSize(24, 24)
                                    ),
                                    MapObject(
                                        image = areaBadge9,
                                        offset = IntOffset(148, 58),
                                        size = IntSize(24, 24)
                                    ),
                                    MapObject(
                                        image = areaBadge10,
                                        offset = IntOffset(120, 86),
                                        size = IntSize(24, 24)
                                    ),
                                )
                            )
                        }

                        // For example, icon 6 at (229, 110) with size 94 extends to x 323 and y
                        // 204.
                        if (option.isShowRecommendedExhibit == true) {
                            southeastAsiaObjects.addAll(
                                listOf(
                                    MapObject(
                                        image = icDino4,
                                        offset = IntOffset(63, 45),
                                        size = IntSize(94, 94)
                                    ),
                                    MapObject(
                                        image = icDino5,
                                        offset = IntOffset(59, 165),
                                        size = IntSize(94, 94)
                                    ),
                                    MapObject(
                                        image = icDino6,
                                        offset = IntOffset(229, 110),
                                        size = IntSize(94, 94)
                                    )
                                )
                            )
                        }

                        // This map uses its own map info, so the same robot position can give
                        // different pin offsets on the two maps.
                        MapCanvas(
                            modifier = Modifier.fillMaxSize(),
                            mapImage = southeastAsiaMapImg.value!!,
                            mapImageTint = southeastAsiaMapTintColor,
                            robotPin = southeastAsiaRobotPinImg,
                            position = position,
                            objects = southeastAsiaObjects,
                            mapInfo = southeastMapInfo
                        )
                    }
                }
            }
        }
    }
}

/**
 * This runs on every draw pass. It rebuilds the composite from scratch each time, so changes in
 * tint, objects or position all show on the next frame.
 */
@Composable
private fun MapCanvas(
    modifier: Modifier,
    mapImage: Bitmap,
    mapImageTint: Color? = null,
    robotPin: ImageBitmap,
    position: SLAM3DPos,
    objects: List<MapObject>? = null,
    mapInfo: ARMiniMapInfo,
) {
    Canvas(modifier) {
        // Returning from the draw lambda leaves the canvas blank for this frame. A recycled Bitmap
        // cannot be copied, so the copy below requires this check.
        if (mapImage.isRecycled == true) return@Canvas
        // This makes a new mutable ARGB_8888 copy on each draw pass. The local name shadows the
        // parameter, so the later code uses the Compose wrapper of the copy.
        val copiedMapImage = mapImage.copy(Bitmap.Config.ARGB_8888, true)
        val mapImage = copiedMapImage.asImageBitmap()
        val mapImageBounds = mapImage.run { IntSize(width, height) }
        // The offscreen image has the map's pixel size and the default ImageBitmap config.
        // Compositing here means the tint paint touches only the base map drawImageRect, not the
        // overlays or the pin.
        val img = ImageBitmap(mapImage.width, mapImage.height)
        Canvas(img).run {
            drawImageRect(
                image = mapImage,
                dstSize = mapImageBounds,
                paint = Paint().apply {
                    // With SrcIn, the tint takes the map's alpha and replaces its color:
                    // transparent pixels stay transparent and opaque ones turn solid tint. A null
                    // tint leaves the original colors.
                    if (mapImageTint != null) {
                        colorFilter = ColorFilter.tint(mapImageTint, BlendMode.SrcIn)
                    }
                },
            )
            // A null list draws no overlays. Each object is scaled into its own dstSize at its
            // dstOffset, in map pixels.
            objects?.forEach { mapObject ->
                drawImageRect(
                    image = mapObject.image,
                    dstOffset = mapObject.offset,
                    dstSize = mapObject.size,
                    paint = Paint()
                )
            }
            // The pin is 72 by 72 in map pixels. calcRotateOffset takes the robot's x and y, this
            // size, the map dimensions and the map info, and gives the pin's top-left offset.
            val pinSize = 72
            drawImageRect(
                image = robotPin,
                dstOffset = calcRotateOffset(
                    x = position.robotPos.x,
                    y = position.robotPos.y,
                    imageSize = pinSize,
                    miniMapImageWidth = mapImage.width,
                    miniMapImageHeight = mapImage.height,
                    mapInfo = mapInfo
                ),
                dstSize = IntSize(pinSize, pinSize),
                paint = Paint()
            )
        }
        // Draws the composite at the canvas origin at its own pixel size. Any part of the canvas
        // beyond it stays empty.
        drawImage(img)
    }
}

/**
 * The chip is a pill-shaped label, and it reacts to clicks only when onInfoButtonClicked is not
 * null.
 */
@Composable
private fun ExhibitionTitleChip(
    title: String,
    onInfoButtonClicked: (() -> Unit)?,
) {
    // Clipping comes before background so the translucent fill is pill-shaped. soundClickable
    // comes before padding so the padded area is touchable too. It is disabled when there is no
    // callback, and the safe call inside tolerates null anyway.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(pureBlack.copy(alpha = 0.8f))
            .soundClickable(
                enabled = onInfoButtonClicked != null,
                onClick = { onInfoButtonClicked?.invoke() }
            )
            .padding(horizontal = 27.hdp, vertical = 10.hdp),
        horizontalArrangement = Arrangement.spacedBy(10.hdp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title is drawn in the white label style at size 24 on the translucent black pill.
        Text(
            text = title,
            color = textWhite,
            style = typoLabel(24),
        )
        // The info icon appears exactly when the chip is clickable, so it signals that tapping
        // does something. It has no content description.
        if (onInfoButtonClicked != null) {
            Image(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null,
            )
        }
    }
}
