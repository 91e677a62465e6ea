/*
 * Shows a full-screen popup for a collected exhibition item, choosing one of three viewers by the
 * popup type and drawing a round close button over it. The image viewer loads the file through
 * Glide and supports pinch-zoom and panning: the gesture handler writes zoom and offset into
 * remembered state, and the image's graphics layer reads that state back. The 3D viewer builds a
 * SceneView scene on one shared Filament engine, with a fixed light and environment, and loads a
 * .glb model from the robot resource path. The AR viewer plays a video from the same path in a
 * platform VideoView.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import android.view.ViewGroup
import android.widget.VideoView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView

import com.google.android.filament.Skybox
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import io.github.sceneview.Scene
import io.github.sceneview.node.ModelNode
import io.github.sceneview.rememberCameraManipulator
import io.github.sceneview.rememberCollisionSystem
import io.github.sceneview.rememberEngine
import io.github.sceneview.rememberEnvironment
import io.github.sceneview.rememberEnvironmentLoader
import io.github.sceneview.rememberMainLightNode
import io.github.sceneview.rememberMaterialLoader
import io.github.sceneview.rememberModelLoader
import io.github.sceneview.rememberNodes
import io.github.sceneview.rememberRenderer
import io.github.sceneview.rememberScene
import io.github.sceneview.rememberView

import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Float4

import java.io.File

import kotlin.math.max

import unnamed.hdp

/**
 * 전시 채집 컨텐츠 팝업 (이미지, 3D, AR)
 * */
@Composable
@CLOiPreviews
fun AnswerCollectionPopUp(
    type: PopUpType = PopUpType.IMAGE,
    contentsFileName : String = "",
    onDismissRequest: () -> Unit = {},
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The content box is declared before the close button, so the button draws on top of
        // whichever viewer is shown.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Only the three listed types render content. Any other value leaves this box empty,
            // so only the close button appears.
            when(type){
                PopUpType.IMAGE -> {
                    //전시 이미지 채집 뷰
                    ImageViewer(contentsFileName)
                }
                PopUpType.ThreeD -> {
                    //3D 전시 채집 뷰
                    ThreeDViewer(contentsFileName)
                }
                PopUpType.AR -> {
                    //AR 전시 채집 뷰
                    VideoViewer(contentsFileName)
                }
                else -> {}
            }
        }
        //닫기버튼
        Box(
            modifier = Modifier
                .padding(start = 968.hdp, top = 48.hdp)
                .size(96.hdp)
                .clip(CircleShape)
                .background(pureBlack.copy(alpha = 0.65f))
                .soundClickable {
                    // The popup keeps no visibility state of its own, so the caller must remove it
                    // from composition in this callback.
                    onDismissRequest()
                },
            contentAlignment = Alignment.Center
        ){
            Image(
                painter = painterResource(id = R.drawable.ic_close_white),
                contentDescription = "",
            )
        }
    }
}


@Composable
fun ImageViewer(imageFileName : String){
    //이미지 좌표와 scale
    var scale by remember { mutableFloatStateOf(1f) }
    // The offset is a pixel translation away from the centred position. Scale and offset are both
    // held in remember, so they persist across recompositions and reset to 1 and zero when the
    // viewer leaves composition.
    var offset by remember { mutableStateOf(Offset.Zero) }
    //imageSize
    var contentSize by remember { mutableStateOf(IntSize.Zero) }
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        val viewportWidth = constraints.maxWidth.toFloat()
        val viewportHeight = constraints.maxHeight.toFloat()
        // The content is centred, so the viewport centre is the reference point for zooming around
        // the gesture centroid.
        val viewportCenter = Offset(viewportWidth / 2f, viewportHeight / 2f)

        Box(modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // The rotation value is received but never used, and the image's rotationZ stays
                // fixed at zero.
                detectTransformGestures { centroid, pan, zoom, rotation ->
                    val prevScale = scale
                    // Zoom multiplies the current scale and is then clamped. For example, a scale
                    // of 4 with a zoom of 2 gives 8, which is clamped to 5.
                    scale = (scale * zoom).coerceIn(0.3f, 5f)
                    // toMove = (centroid - viewportCenter) * (1 - scale / prevScale)
                    offset = (offset + pan + (centroid - viewportCenter) * (1 - scale/prevScale))
                    // must be inside bounds
                    val actualWidth = (contentSize.width * scale)
                    val actualHeight = (contentSize.height * scale)
                    // Each limit is half the scaled content plus any empty margin in the viewport.
                    // For a 1000 px viewport and 800 px content at scale 1, the limit is 400 + 100
                    // = 500. At scale 2 it is 800 + 0 = 800.
                    val limitX = actualWidth / 2f + max((viewportWidth - actualWidth) / 2f, 0f)
                    val limitY = actualHeight / 2f + max((viewportHeight - actualHeight) / 2f, 0f)
                    offset = Offset(offset.x.coerceIn(-limitX, limitX), offset.y.coerceIn(-limitY, limitY))
                }
            },
            contentAlignment = Alignment.Center
        ){
            // The file name is passed unchanged as the Glide model. The placeholder drawable is
            // used when previewing.
            GlideImage(
                imageModel = { imageFileName },
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        contentSize = coordinates.size
                    }
                    .graphicsLayer(
                        scaleX = scale,
                        scaleY = scale,
                        rotationZ = 0f,
                        translationX = offset.x,
                        translationY = offset.y
                    ),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Fit,
                    alignment = Alignment.Center,
                ),
                previewPlaceholder = R.drawable.collection_default
            )
        }
    }

}

@Composable
fun ThreeDViewer(threeDFileName : String){
    //3D 컨텐츠
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = pureBlack.copy(alpha = 0.3f))
    ){
        // Scene setup is skipped in inspection mode, so previews show only the tinted box.
        if(!LocalInspectionMode.current){
            // Every loader, the view, the renderer and the scene are built on this one engine.
            // Each is remembered, so a recomposition reuses them instead of rebuilding them.
            val engine = rememberEngine()
            val modelLoader = rememberModelLoader(engine)
            val materialLoader = rememberMaterialLoader(engine)
            val environmentLoader = rememberEnvironmentLoader(engine)

            val view = rememberView(engine)
            val renderer = rememberRenderer(engine)
            //scene
            val scene = rememberScene(engine)
            //light
            val mainLightNode = rememberMainLightNode(engine){
                // The light's intensity, direction and white colour are fixed, so every model is
                // lit the same way.
                this.intensityCandela = 100_000.0f
                this.lightDirection = Float3(0.5f, -0.5f, 1f)
                this.color = Float4(1f, 1f, 1f)
            }

            val collisionSystem =
                rememberCollisionSystem(view)

            //environmentLoader
            val environment = rememberEnvironment(environmentLoader) {
                // The environment lambda runs inside remember, so the KTX file is loaded once per
                // composition.
                environmentLoader.createKTX1Environment("environment/venetian_crossroads_2k_ibl.ktx")
            }

            val cameraManipulator = rememberCameraManipulator()

            // The scene is non-opaque, and when the view is created the skybox is set to solid
            // black with the shared engine. The z-order calls keep the surface from being placed
            // above the window or as a media overlay.
            Scene(
                modifier = Modifier
                    .fillMaxSize(),
                mainLightNode = mainLightNode,
                engine = engine,
                modelLoader = modelLoader,
                materialLoader = materialLoader,
                environmentLoader = environmentLoader,
                view = view,
                isOpaque = false,
                renderer = renderer,
                scene = scene,
                environment = environment,
                childNodes = rememberNodes {
                    // The model path is the resource path, then "/collection/3d/", then the name,
                    // then ".glb", so callers pass the bare name without an extension.
                    // scaleToUnits of 0.3 resizes the model to fit that size.
                    add(ModelNode(
                        modelInstance = modelLoader.createModelInstance(
                            File( ROBOT_RES_PATH + "/collection/3d/" + threeDFileName + ".glb")
                        ),
                        scaleToUnits = 0.3f
                    ))
                },
                collisionSystem = collisionSystem,
                cameraManipulator = cameraManipulator,
                onViewCreated = {
                    zOrderOnTop = false
                    zOrderMediaOverlay = false
                    scene.skybox = Skybox.Builder().color(0f,0f,0f, 1f).build(engine)
                }
            )
        }
    }

}

@Composable
fun VideoViewer(videoFileName : String){
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        val context = LocalContext.current
        // Remembering the VideoView keeps one view instance across recompositions, and the
        // AndroidView factory then returns that instance.
        val videoView = remember {
            VideoView(context)
        }
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The video path and listeners are set only in the factory, and update is empty.
            // Changing the file name after the first composition therefore does not load a new
            // video. Unlike the 3D path, the file name is appended with no extension added.
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                factory = { context1 ->
                    videoView.layoutParams = ViewGroup.LayoutParams(1080, 1920)
                    videoView.setVideoPath(ROBOT_RES_PATH + "/collection/ar/" + videoFileName)
                    videoView.setOnPreparedListener {
                        // Playback starts as soon as the player is prepared. The completion
                        // listener does nothing and no looping is set here, so the video plays
                        // once.
                        it.start()
                    }
                    videoView.setOnCompletionListener {
                        //재생 완료 시 처리 없음
                    }
                    videoView
                },
                update = {
                }
            )
        }

    }
}
