/*
 * Builds an AR guidance screen in Compose: a video surface view fills the center, and overlays sit
 * above it at zIndex 5. These overlays are a cancel button, a destination title, direction and pin
 * views, a remaining-distance label and a minimap. ArScreen collects the view model's store state
 * with lifecycle awareness and looks up the target POI once by name. It then passes the robot
 * position and that POI to the overlays, so they recompose whenever the position in the store
 * changes. The cancel button sends StopMove and then NavigateClear to the view model.
 */
package com.lge.support.fifth.application.ui.ar

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.robot.platform.data.SLAM3DPos
import com.lge.robot.platform.util.poi.data.POI
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.Minimap
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.effect.VideoTextureEffect

import kotlin.math.roundToInt
import kotlin.math.sqrt

import timber.log.Timber

@Composable
fun ArScreen(mainVM: MainViewModel, compId: String, poi: String) {
    val mCtx = LocalContext.current
    val updateState by mainVM.store.stateFlow.collectAsStateWithLifecycle()
    // Starts as null; the three overlays that need a POI are skipped until the lookup finds one,
    // and stay hidden if no name matches.
    val selectedPoi = remember { mutableStateOf<POI?>(null) }
    // Remembered so that every recomposition reuses one view instance, which is shared by
    // VideoTextureEffect and the AndroidView factory.
    val arView = remember { VideoAspectRatioSurfaceView(mCtx) }
    VideoTextureEffect(mCtx, arView)

    // Keyed on Unit, so this runs only once on entry; poiList is read at that moment, and a list
    // that changes later does not trigger a new lookup.
    LaunchedEffect(Unit) {
        val poiArray =  updateState.poiList
        // Match the Korean POI name, with hyphens replaced by en dashes
        val findPoi = poiArray.find { it.nameKr ==  poi.replace("-", "–") }
        Timber.w("AR POI: $findPoi")
        selectedPoi.value = findPoi
    }

    Box(Modifier.fillMaxSize()) {
        GuideCancelButton{
            Timber.i("ARSCREEN, button touch")
            // StopMove is sent before NavigateClear, so the stop event reaches the view model
            // first.
            mainVM.receiveEvent(Event.StopMove)
            mainVM.receiveEvent(Event.NavigateClear)
        }

        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .background(Color.Black) ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

        ) {
            // The factory hands back the remembered view instead of creating one; the height
            // 720.dp * 80 / 60 works out to 960dp.
            AndroidView(
                factory = {
                    arView
                }, Modifier.width(1706.5.dp).height(720.dp * 80 / 60)
            )
        }

        ArContentsView(mainVM, mCtx)
        // The non-null check guards the three !! reads below; each overlay gets the current
        // position from the latest state.
        if (selectedPoi.value != null) {
            ArDirectionView(updateState.position, selectedPoi.value!!, mCtx)
            ArDestinationPinView(updateState.position, selectedPoi.value!!, mCtx)
            ArRemainDistance(updateState.position, selectedPoi.value!!)
        }
        ArDestinationTitle(compId)

        // Unlike the overlays above, the minimap is always shown and receives the POI even while
        // it is still null.
        Minimap(selectedPoi.value ,updateState.position ,Modifier
            .size(134.dp, 298.dp)
            .offset(390.dp, 640.dp)
            .zIndex(5f), mCtx)
    }
}

@Composable
fun GuideCancelButton(onStop: () -> Unit) {
    Button(
        onStop,
        modifier = Modifier
            .width(160.dp)
            .height(50.dp)
            .offset(365.dp, 15.dp)
            .zIndex(5f),
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFFF5796B)
        ),
        border = BorderStroke(1.5.dp, Color(0xFFD2675B))
    ) { }
}

@Composable
private fun ArDestinationTitle(compId: String) {
    Box(
        modifier = Modifier
            .size(510.dp, 80.dp)
            .offset(15.dp, 80.dp)
            .background(Color(0xCC434D55), RoundedCornerShape(5.dp))
            .zIndex(5f),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = compId, style = typoHeading(32), lineHeight = 22.sp,
            textAlign = TextAlign.Center, maxLines = 2
        )
    }
}

@Composable
private fun ArRemainDistance(pos: SLAM3DPos, poi: POI) {
    val lang = Locale.current.language
    // Holds the last computed distance; it shows 0.0 until the first effect run completes.
    val dist = remember { mutableFloatStateOf(0f) }

    // Re-keyed on pos, so the distance is recomputed each time a new position value arrives.
    LaunchedEffect(pos) {
        // Only x and y are used, so this is a planar distance.
        val xdist = pos.robotPos.x - poi.positionX
        val ydist = pos.robotPos.y - poi.positionY
        val distance = sqrt(xdist * xdist + ydist * ydist)
        // Rounds to one decimal place: for example, offsets of 3 and 4 give 5.0, and 2.345 becomes
        // 23.45, rounds to 23, and ends up as 2.3.
        dist.floatValue = (distance * 10).roundToInt().toFloat() / 10
    }

    Box(
        modifier = Modifier
            .offset(15.dp, 15.dp)
            .background(Color(0xCC333333), RoundedCornerShape(5.dp))
            .zIndex(5f),
        contentAlignment = Alignment.Center,
    ) {
        // The label prefix is chosen by locale language code: "ko" and "en" get their own label,
        // and any other code gets the third label.
        val txt = (when {
            lang == "ko" -> "목적지"
            lang == "en" -> "Destination"
            else -> "目的地"
        } + ": ${dist.floatValue}m")
        Text(
            text = txt,
            modifier = Modifier.padding(10.dp),
            lineHeight = 22.sp,
            maxLines = 2,
            style = TextStyle(
                color = Color.White,
                fontSize = 12.5.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 30.sp,
            ),
        )
    }
}
