/*
 * Builds the exhibit page. Exhibit reads the language and robot type from the shared view model,
 * then hands them with two callbacks to ExhibitContent, which lays out a QR box and two info boxes
 * in a row. The first box sends a chatbot query whose text depends on the robot type, and first
 * resets the exhibit view model's room index to 1 and page number to 0. The second box raises a
 * navigation event to a docent route chosen the same way. A preview draws the content over the
 * background image with callbacks that do nothing.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.QrAreaDocent as QrBox
import com.lge.support.fifth.application.feature.main.InfoBox
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel

import unnamed.hdp

@Composable
fun Exhibit() {
    val sharedViewModel = LocalSharedViewModel.current
    // Both flows are collected with lifecycle awareness, so the screen recomposes on store or
    // robot type changes only while its lifecycle is at least started.
    val state by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    val robotType by sharedViewModel.robotType.collectAsStateWithLifecycle()
    val exhibitViewModel: ExhibitViewModel = hiltViewModel()

    BasePageTemplate(
        backgroundImg = R.drawable.exhibit_background,
    ) {
        ExhibitContent(
            language = state.language,
            robotType = robotType,
            navigate = {
                sharedViewModel.receiveEvent(Event.Navigate(it))
            },
            chatQuery = {
                exhibitViewModel.updateExhibitRoomIndex(1)
                exhibitViewModel.updateExhibitRoomPageNo(0)
                sharedViewModel.receiveEvent(Event.ChatbotBreakQueryEvent(it))
            },
        )
    }
}

/**
 * Stateless layout: all data and actions come in as parameters, which is what lets the preview
 * drive it with fixed values and empty callbacks.
 */
@Composable
fun ExhibitContent(
    language: String,
    robotType: RobotType,
    navigate: (NavRoute) -> Unit,
    chatQuery: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 60.hdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        QrBox()

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(24.hdp),
            verticalAlignment = Alignment.Top,
        ) {
            InfoBox(
                title = stringResource(R.string.exhibit_b1),
                icon = R.drawable.exhibit_icon_1,
                language = language,
                onClick = {
                    when (robotType) {
                        // Every robot type except Robot1 falls to the else branch. For example,
                        // Robot1 sends the second-floor prologue exhibit list query, and any other
                        // type, including one added later, sends the third-floor query.
                        RobotType.Robot1 -> {
                            chatQuery("2층 프롤로그 전시품 목록")
                        }
                        else -> {
                            chatQuery("3층 프롤로그 전시품 목록")
                        }
                    }
                }
            )

            InfoBox(
                title = stringResource(R.string.exhibit_b2),
                icon = R.drawable.exhibit_icon_2,
                language = language,
                onClick = {
                    when (robotType) {
                        // This follows the same split as the first box: Robot1 goes to
                        // ExhibitDocent2f, and every other robot type goes to ExhibitDocent3f.
                        RobotType.Robot1 -> {
                            navigate(NavRoute.ExhibitDocent2f)
                        }
                        else -> {
                            navigate(NavRoute.ExhibitDocent3f)
                        }
                    }
                }
            )
        }
    }
}


@CLOiPreviews
@Composable
private fun ExhibitPreview() {
    // The background image and the content are stacked in a Box, so the column is drawn over the
    // image.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.exhibit_background),
            contentDescription = null
        )

        Column(modifier = Modifier.padding(top = 469.hdp)) {
            // The language is fixed to "ko" and the robot type to Robot1, so only the second-floor
            // branches are shown, and taps have no effect.
            ExhibitContent(
                language = "ko",
                robotType = RobotType.Robot1,
                navigate = { /* Empty implementation for preview */ },
                chatQuery = { /* Empty implementation for preview */ },
            )
        }
    }
}
