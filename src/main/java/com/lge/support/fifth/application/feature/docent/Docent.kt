/*
 * Renders the docent selection screen for one exhibit floor and opens a confirmation popup when a
 * docent is picked. Docent reads the robot type from the shared view model and checks whether it
 * belongs on the given floor. It switches DocentViewModel between MOVING and STATIC drive modes
 * from that check, and builds the seven button entries for the floor. ExhibitDocentContent then
 * stacks the title row, floor map, divider, the all-docents button, the 2-3-2 button grid and, on
 * a mismatched floor, an information notice. Button taps flow back up as numbers, are stored as a
 * string id, and raise the dialog flag that shows DocentPopUp.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.docent.model.DocentDriveMode
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import com.lge.support.fifth.application.feature.exhibits.ExhibitFloorType
import unnamed.hdp
import unnamed.hsp
import timber.log.Timber

@Composable
fun Docent(floor: ExhibitFloorType = ExhibitFloorType.Floor2) {
    val sharedViewModel = LocalSharedViewModel.current
    // Collected with lifecycle awareness, so the value only updates while the screen's lifecycle
    // is at least STARTED.
    val robotType by sharedViewModel.robotType.collectAsStateWithLifecycle()
    val store by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()

    val docentViewModel = hiltViewModel<DocentViewModel>()

    // Kept by a key-less remember, so it is computed once from the robotType seen on first
    // composition and not recomputed if robotType emits later. For example, Robot1 on Floor2 gives
    // true and Robot2 on Floor2 gives false.
    val isMatchedFloor = remember {
        mutableStateOf(
            (robotType == RobotType.Robot1 && floor == ExhibitFloorType.Floor2)
                    || (robotType == RobotType.Robot2 && floor == ExhibitFloorType.Floor3),
        )
    }

    /**
     * 팝업을 화면에 표시할지 여부를 관리하는 상태.
     */
    val dialog = remember { mutableStateOf(false) }
    // Holds the chosen docent as a string: "0" means the all-docents button, and "1" to "7" mean
    // the individual buttons.
    val selectedDocentId = remember { mutableStateOf("0") }

    // Runs directly in the composition body, so setDriveMode is called again on every
    // recomposition of Docent, not just once.
    if (isMatchedFloor.value) {
        docentViewModel.setDriveMode(DocentDriveMode.MOVING)
    } else {
        docentViewModel.setDriveMode(DocentDriveMode.STATIC)
    }

    // Keyed on the id value, so the log fires on first composition and whenever the id changes;
    // tapping the same docent twice in a row does not relaunch it.
    LaunchedEffect(selectedDocentId.value) {
        Timber.i("selectedDocentIndex: ${selectedDocentId.value}")
    }

    BasePageTemplate(
        imageRes = R.drawable.exhibit_room_background,
    ) {
        // Shown while the dialog flag is true; both dismissal and the right button only reset the
        // flag. The selected id stays as it was, ready to be overwritten by the next tap.
        if (dialog.value) {
            DocentPopUp(
                docentPopUpDismiss = { dialog.value = false },
                docentPopupContent = stringResource(id = R.string.exhibit_docent_2f_x11),
                docentPopUpContent1 = { },
                btnLeftText = stringResource(id = R.string.exhibit_docent_2f_b10),
                btnRightText = stringResource(id = R.string.exhibit_docent_2f_b11),
                btn2OnClick = { dialog.value = false },
                doNotPromptTomorrowMade = {
                    Timber.i("selectedDocentId: ${selectedDocentId.value}")
                }
            )
        }
        /**
         * 플로어 변경 버튼에 클릭시 동작을 정의합니다.
         */
        val onClick = {
            Timber.i("onClickOtherFloor: $floor, $robotType")
        }.withSound()

        // Each list has seven entries whose order matters: index i is drawn as docent number i + 1
        // by DocentButtonListArea, so reordering entries changes which number a tap reports.
        val docentDataList = when (floor) {
            ExhibitFloorType.Floor2 -> {
                /* 2F에 대한 DocentButtonData */
                listOf(
                    DocentButtonData(
                        R.drawable.exhibit_docent_2f_image_1,
                        R.string.exhibit_docent_2f_b3
                    ),
                    DocentButtonData(
                        R.drawable.exhibit_docent_2f_image_2,
                        R.string.exhibit_docent_2f_b4
                    ),
                    DocentButtonData(
                        R.drawable.exhibit_docent_2f_image_3,
                        R.string.exhibit_docent_2f_b5
                    ),
                    DocentButtonData(
                        R.drawable.exhibit_docent_2f_image_4,
                        R.string.exhibit_docent_2f_b6
                    ),
                    DocentButtonData(
                        R.drawable.exhibit_docent_2f_image_5,
                        R.string.exhibit_docent_2f_b7
                    ),
                    DocentButtonData(
                        R.drawable.exhibit_docent_2f_image_6,
                        R.string.exhibit_docent_2f_b8
                    ),
                    DocentButtonData(
                        R.drawable.exhibit_docent_2f_image_7,
                        R.string.exhibit_docent_2f_b9
                    ),
                )
            }

            ExhibitFloorType.Floor3 -> {
                /* 3F에 대한 DocentButtonData */
                listOf(
                    DocentButtonData(
                        R.drawable.exhibit_docent_3f_image_1,
                        R.string.exhibit_docent_3f_b3
                    ),
                    DocentButtonData(
                        R.drawable.exhibit_docent_3f_image_2,
                        R.string.exhibit_docent_3f_b4
                    ),
                    DocentButtonData(
                        R.drawable.exhibit_docent_3f_image_3,
                        R.string.exhibit_docent_3f_b5
                    ),
                    DocentButtonData(
                        R.drawable.exhibit_docent_3f_image_4,
                        R.string.exhibit_docent_3f_b6
                    ),
                    DocentButtonData(
                        R.drawable.exhibit_docent_3f_image_5,
                        R.string.exhibit_docent_3f_b7
                    ),
                    DocentButtonData(
                        R.drawable.exhibit_docent_3f_image_6,
                        R.string.exhibit_docent_3f_b8
                    ),
                    DocentButtonData(
                        R.drawable.exhibit_docent_3f_image_7,
                        R.string.exhibit_docent_3f_b9
                    ),
                )
            }

            // An empty list makes DocentButtonListArea return early, so Floor4 shows no docent
            // buttons.
            ExhibitFloorType.Floor4 -> listOf()
        }

        // Both callbacks write the id before raising the dialog flag, so the popup's callbacks
        // read the new id. Tapping the third button, for example, stores "3".
        ExhibitDocentContent(
            currentFloor = floor,
            onClickOtherFloor = onClick,
            docentDataList = docentDataList,
            onClickTotalDocent = {
                selectedDocentId.value = "0"
                dialog.value = true
            },
            onClickDocent = { docentNumber ->
                selectedDocentId.value = docentNumber.toString()
                dialog.value = true
            },
            isMatchedFloor = isMatchedFloor.value
        )
    }
}

/**
 * 콘텐츠의 레이아웃을 조정합니다.
 *
 * @param currentFloor 제목, 버튼 텍스트와 지도를 결정하기 위해 현재 층수를 받습니다.
 * @param onClickOtherFloor 다른 층 버튼 클릭 시 호출됩니다.
 * @param docentDataList docentButton에 대한 이미지와 텍스트를 결정하기 위해 docentData를 받습니다.
 * @param onClickTotalDocent 전체 도슨트 버튼 클릭 시 호출됩니다.
 * @param onClickDocent 도슨트 버튼 클릭 시 도슨트 번호와 함께 호출됩니다.
 * @param isMatchedFloor [currentFloor]와 현재 플로어와 일치 또는 불일치
 */
@Composable
fun ExhibitDocentContent(
    currentFloor: ExhibitFloorType = ExhibitFloorType.Floor2,
    onClickOtherFloor: () -> Unit = {},
    docentDataList: List<DocentButtonData> = listOf(),
    onClickTotalDocent: () -> Unit,
    onClickDocent: (Int) -> Unit,
    isMatchedFloor: Boolean,
) {
    // The top and horizontal padding are applied as two separate modifiers. Every child below is
    // separated by a fixed 48 hdp gap, including the conditional notice row when it appears.
    Column(
        modifier = Modifier
            .padding(top = 41.hdp)
            .padding(horizontal = 60.hdp),
        verticalArrangement = Arrangement.spacedBy(48.hdp)
    ) {
        // Floor4 has no strings, so it gets an empty title and an empty label on the other-floor
        // button.
        FloorTitleLayout(
            title = when (currentFloor) {
                ExhibitFloorType.Floor2 -> {
                    stringResource(id = R.string.exhibit_docent_2f_x1)
                }

                ExhibitFloorType.Floor3 -> {
                    stringResource(id = R.string.exhibit_docent_3f_x1)
                }

                ExhibitFloorType.Floor4 -> {
                    ""
                }
            },
            buttonText = when (currentFloor) {
                ExhibitFloorType.Floor2 -> {
                    stringResource(id = R.string.exhibit_docent_2f_b1)
                }

                ExhibitFloorType.Floor3 -> {
                    stringResource(id = R.string.exhibit_docent_3f_b1)
                }

                ExhibitFloorType.Floor4 -> {
                    ""
                }
            },
            onClickButton = onClickOtherFloor
        )

        DocentMapLayout(
            floor = currentFloor
        )

        // Draws a full-width 4 hdp black bar as a divider between the map and the button area.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.hdp)
                .background(pureBlack)
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The row's End arrangement pushes this button to the right edge. A tap reaches
            // onClickTotalDocent, which in Docent stores id "0".
            NavigateButton(
                text = stringResource(id = R.string.exhibit_docent_2f_b2),
                onClick = onClickTotalDocent
            )
        }

        DocentButtonListArea(
            buttonDataList = docentDataList,
            onClickButton = onClickDocent
        )

        // The notice appears only when the robot is not on its own floor. This is the same flag
        // that makes Docent choose STATIC drive mode.
        if (!isMatchedFloor) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    space = 8.hdp,
                    alignment = Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.exhibit_docent_information_icon),
                    contentDescription = null
                )
                Text(
                    text = stringResource(id = R.string.exhibit_docent_2f_add_x11),
                    style = typoLabel(size = 16)
                )
            }
        }
    }
}

/**
 * Shows the floor title beside a navigation button.
 */
@Composable
private fun FloorTitleLayout(
    title: String = "", buttonText: String = "",
    onClickButton: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.hdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 5 against the button area's 3 gives the title five eighths of the row width.
        // AutoSizeText starts at 56 and keeps the title on one line.
        AutoSizeText(
            modifier = Modifier.weight(5f),
            text = title,
            maxTextSize = 56.hsp,
            maxLines = 1,
            style = typoHeading(56)
        )
        // A Top vertical alignment inside a CenterVertically row only positions the button within
        // this inner row; the inner row itself is still centered in the 70 hdp title row.
        Row(
            modifier = Modifier.weight(3f),
            horizontalArrangement = Arrangement.spacedBy(
                space = 10.hdp,
                alignment = Alignment.End
            ),
            verticalAlignment = Alignment.Top
        ) {
            NavigateButton(
                text = buttonText,
                onClick = onClickButton
            )
        }
    }
}

/**
 * Builds a pill-shaped primary-colored button with an auto-sized white label and a right arrow.
 */
@Composable
private fun NavigateButton(text: String, onClick: () -> Unit) {
    // The modifier order matters. Clipping to CircleShape comes before the click handler and
    // background, so the background is drawn rounded, and the horizontal padding after the
    // background is inner spacing inside the pill.
    Row(
        modifier = Modifier
            .height(66.hdp)
            .clip(CircleShape)
            .soundClickable(onClick = onClick)
            .background(primary)
            .padding(horizontal = 24.hdp),
        horizontalArrangement = Arrangement.spacedBy(
            space = 8.hdp,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is capped at 250 hdp wide and shrinks from 32 on one line, so long
        // translations do not push the arrow out.
        AutoSizeText(
            modifier = Modifier.widthIn(max = 250.hdp),
            text = text,
            maxTextSize = 32.hsp,
            maxLines = 1,
            style = typoHeading(32).copy(color = Color.White)
        )
        Image(painter = painterResource(id = R.drawable.exhibit_room_right_arrow), contentDescription = null)
    }
}

/**
 * Picks the floor map drawable and shows it at its natural size.
 */
@Composable
private fun DocentMapLayout(floor: ExhibitFloorType) {
    val mapResId = when (floor) {
        ExhibitFloorType.Floor2 -> {
            R.drawable.exhibit_docent_2f_map
        }

        ExhibitFloorType.Floor3 -> {
            R.drawable.exhibit_docent_3f_map
        }

        // Floor4 has no map, so 0 marks it and no map image is drawn.
        ExhibitFloorType.Floor4 -> {
            0
        }
    }
    if (mapResId != 0) Image(
        painter = painterResource(id = mapResId),
        contentDescription = "exhibit_room_map"
    )
}

/**
 * Lays out the docent buttons in a fixed 2-3-2 grid and reports taps by docent number.
 */
@Composable
private fun DocentButtonListArea(
    buttonDataList: List<DocentButtonData>,
    onClickButton: (Int) -> Unit
) {
    // Only an empty list is handled. Any non-empty list is read directly at indices 0 through 6,
    // so it must hold at least seven entries.
    if (buttonDataList.isEmpty()) return
    // 7개의 도슨트 버튼을 2, 3, 2개씩 세 줄로 배치
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.hdp),
    ) {
        // The first row holds entries 0 and 1, numbered 1 and 2. The numbers are written out by
        // hand rather than derived from the index, so they must stay in step with the indices if
        // the grid changes.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.hdp),
            verticalAlignment = Alignment.Top
        ) {
            DocentButton(
                docentImageRes = buttonDataList[0].docentImageRes,
                docentTitleRes = buttonDataList[0].docentTitleRes,
                docentNumber = 1, onClickButton = onClickButton
            )
            DocentButton(
                docentImageRes = buttonDataList[1].docentImageRes,
                docentTitleRes = buttonDataList[1].docentTitleRes,
                docentNumber = 2, onClickButton = onClickButton
            )
        }
        // The middle row holds entries 2 to 4, numbered 3 to 5. It is centered by the column's
        // CenterHorizontally alignment, which offsets it from the two-button rows.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.hdp),
            verticalAlignment = Alignment.Top
        ) {
            DocentButton(
                docentImageRes = buttonDataList[2].docentImageRes,
                docentTitleRes = buttonDataList[2].docentTitleRes,
                docentNumber = 3, onClickButton = onClickButton
            )
            DocentButton(
                docentImageRes = buttonDataList[3].docentImageRes,
                docentTitleRes = buttonDataList[3].docentTitleRes,
                docentNumber = 4, onClickButton = onClickButton
            )
            DocentButton(
                docentImageRes = buttonDataList[4].docentImageRes,
                docentTitleRes = buttonDataList[4].docentTitleRes,
                docentNumber = 5, onClickButton = onClickButton
            )
        }
        // The last row holds entries 5 and 6, numbered 6 and 7.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.hdp),
            verticalAlignment = Alignment.Top
        ) {
            DocentButton(
                docentImageRes = buttonDataList[5].docentImageRes,
                docentTitleRes = buttonDataList[5].docentTitleRes,
                docentNumber = 6, onClickButton = onClickButton
            )
            DocentButton(
                docentImageRes = buttonDataList[6].docentImageRes,
                docentTitleRes = buttonDataList[6].docentTitleRes,
                docentNumber = 7, onClickButton = onClickButton
            )
        }
    }
}

/**
 * Builds one tappable card with an image above an auto-sized title. A tap reports docentNumber
 * through onClickButton.
 */
@Composable
fun DocentButton(
    docentImageRes: Int,
    docentTitleRes: Int,
    docentNumber: Int,
    onClickButton: (Int) -> Unit
) {
    /** Docent의 버튼 */
    val onClick = remember(onClickButton, docentNumber) {
        {
            // Keyed on both the callback and the number, so the same lambda instance is reused
            // across recompositions until either one changes.
            onClickButton(docentNumber)
        }
    }
    // The card has a fixed 313 by 300 hdp box and a click handler without a ripple. The whole card
    // area, image and text alike, triggers the tap.
    Column(
        modifier = Modifier
            .size(313.hdp, 300.hdp)
            .noRippleClickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image fills the card width and is given a fixed 200 hdp height regardless of the
        // drawable's own aspect.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.hdp),
            painter = painterResource(id = docentImageRes),
            contentDescription = null
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.hdp),
            contentAlignment = Alignment.Center
        ) {
            // The title starts at 24 and may wrap to three lines before shrinking. It is centered
            // inside its 200 hdp box.
            AutoSizeText(
                text = stringResource(id = docentTitleRes),
                maxTextSize = 24.hsp,
                alignment = Alignment.Center,
                maxLines = 3,
                style = typoHeading(24)
            )
        }
    }
}

/**
 * Previews the content on Floor3 with isMatchedFloor false, so the information notice row is
 * visible.
 */
@CLOiPreviews
@Composable
private fun PreviewExhibitDocent() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background1),
        contentAlignment = Alignment.TopStart
    ) {
        // Draws the page background image behind the content, standing in for the background
        // BasePageTemplate supplies in Docent.
        Image(
            painter = painterResource(id = R.drawable.exhibit_room_background),
            contentDescription = null
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Pushes the content 160 hdp down from the top of the preview.
            Spacer(modifier = Modifier.height(160.hdp))

            ExhibitDocentContent(
                currentFloor = ExhibitFloorType.Floor3,
                docentDataList = List(7) {
                    // Seven identical entries satisfy DocentButtonListArea's need for indices 0
                    // through 6, so every grid slot renders the same image and title.
                    DocentButtonData(
                        R.drawable.docent_1,
                        R.string.exhibit_docent_2f_b3
                    )
                }, onClickTotalDocent = {},
                onClickDocent = {},
                isMatchedFloor = false
            )
        }
    }
}
