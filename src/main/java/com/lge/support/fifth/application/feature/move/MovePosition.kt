/*
 * Shows the move screen and sends the robot toward a point of interest. MovePosition reads state
 * from the shared, AR, docent and exhibit view models, sends Resume or navigation events through
 * the shared model, and works out a target POI from the current location. It speaks the page's
 * first TTS item through localSpeak, and that call's callback starts the move, which is skipped on
 * an emulator. MovePositionContent only draws the static full-screen image.
 */
package com.lge.support.fifth.application.feature.move

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.ar.ArViewModel
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.docent.DocentViewModel
import com.lge.support.fifth.application.feature.exhibits.ExhibitViewModel
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.Utils
import com.lge.support.fifth.application.util.localSharedViewModel

import kotlinx.coroutines.delay

import timber.log.Timber

@Composable
fun MovePosition() {
    val sharedViewModel: SharedViewModel = localSharedViewModel.current
    val arViewModel = hiltViewModel<ArViewModel>()
    val docentViewModel = hiltViewModel<DocentViewModel>()
    val exhibitViewModel = hiltViewModel<ExhibitViewModel>()

    val isBack = sharedViewModel.isNavigateBack().collectAsStateWithLifecycle()
    val moveCheckEvent = sharedViewModel.moveCheckEvent.collectAsStateWithLifecycle(initialValue = false)
    val store = sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    val robotType = sharedViewModel.robotType.collectAsStateWithLifecycle()
    val locInfo = arViewModel.nowPoiLocationInfo.collectAsStateWithLifecycle()
    val allCollections = exhibitViewModel.allCollectionDetailData.collectAsStateWithLifecycle()

    // Keyed on Unit, so it runs once each time this screen enters composition, and it sends Resume
    // only when the screen was reached by navigating back.
    LaunchedEffect(Unit) {
        if (isBack.value) sharedViewModel.receiveEvent(Event.Resume)
    }

    // Reruns whenever the flag changes but navigates only on true, and the initial value false
    // keeps it idle until the flow emits.
    LaunchedEffect(moveCheckEvent.value) {
        if (moveCheckEvent.value) {
            sharedViewModel.receiveEvent(Event.Navigate(NavRoute.MoveCheck))
        }
    }

    // Restarts when the page info or location changes, which cancels any run still waiting in the
    // delay. allCollections is read here but is not a key, so its updates alone do not restart
    // this.
    LaunchedEffect(store.value.pageInfo, locInfo.value) {
        var poi = locInfo.value.poi
        // POIs with this prefix are matched by positionId, and all others by poi.
        val collectionData = if (poi.startsWith("imjung_")) {
            allCollections.value.find { it.positionId == poi }
        } else {
            allCollections.value.find { it.poi == poi }
        }
        // Exhibits on a floor the robot does not serve map to a fixed POI
        if(collectionData != null){
            if(robotType.value == RobotType.Robot1){
                if(collectionData.floor != "2"){
                    poi = "p500"
                }
            }else if(robotType.value == RobotType.Robot2){
                if(collectionData.floor != "3"){
                    poi = "p503"
                }
            }
        }
        Timber.d("CollectionData positionId: $poi")
        // The collection-derived value is translated here. A blank result falls back to the
        // docent's POI and then to the raw location POI, so a blank lookup with a blank docent POI
        // sends the robot to the location's own poi.
        poi = sharedViewModel.getPoiIdByPositionNo(poi)

        Timber.d("MovePosition POI by CollectionData: ${poi}")
        if (poi.isBlank()) {
            poi = docentViewModel.nowPlayingDocentInfo.value.poi
        }
        Timber.d("MovePosition POI by DocentInfo: ${poi}")
        if (poi.isBlank()) {
            poi = locInfo.value.poi
        }
        Timber.d("MovePosition POI by LocationInfo: ${poi}")

        // Without a first TTS entry nothing is spoken and the robot is not moved.
        val item = store.value.pageInfo.tts_info.getOrNull(0) ?: return@LaunchedEffect
        delay(100L)
        sharedViewModel.localSpeak(item.tts_id, 0L) {
            // Movement is started only from localSpeak's callback, and never when running on an
            // emulator.
            if (Utils.isUseEmulator().not()) sharedViewModel.moveToGoal(poi)
        }
    }

    MovePositionContent()
}

@CLOiPreviews
@Composable
fun MovePositionContent() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background1),
        contentAlignment = Alignment.TopStart
    ) {
        // ContentScale.None draws the drawable at its own size without scaling it to the screen.
        Image(
            painter = painterResource(id = R.drawable.move_position),
            contentDescription = "image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.None,
        )
    }
}
