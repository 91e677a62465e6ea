/*
 * Builds a modal popup in Compose. DocentPopUp opens a Dialog that holds a fixed-width rounded
 * Surface and passes every argument unchanged to DialogContent. DialogContent stacks three parts:
 * a header row with an optional title and close icon, the caller's content slot, and a button
 * area. The button area shows either one wide button or a left/right pair, depending on whether
 * btnTextLeft is empty. Back or outside-tap dismissal and the close icon both call the same
 * onDismiss, while the buttons only run their click callbacks, so the caller must hide the popup
 * itself.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.RoundedTextBtn2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoBody
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews

import unnamed.hdp

/**
 * Public entry point; its btnTextRight default of "예" applies only here, since DialogContent
 * called directly defaults that text to an empty string.
 */
@Composable
fun DocentPopUp(
    onDismiss: () -> Unit = {},
    btnClose: Boolean = false, //닫기버튼 노출
    popupTitle: String = "", //팝업타이틀
    dividingLine: Boolean = false, //타이틀 구분선
    contents: @Composable () -> Unit = {}, //팝업 컨텐츠
    btnTextLeft: String = "", //좌측버튼 텍스트/빈값이면 미노출
    btnTextRight: String = "예", //우측버튼 텍스트
    clickLBtn: () -> Unit = {}, //좌측버튼 클릭이벤트
    clickRBtn: () -> Unit = {} //우측버튼 클릭이벤트
) {
    // usePlatformDefaultWidth = false drops the platform's default dialog width limit, so the
    // Surface's own 960.hdp width is used as given.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The rounded shape clips the corners of the white Column drawn inside it, which gives the
        // visible card its rounded outline.
        Surface(
            modifier = Modifier.width(960.hdp),
            shape = RoundedCornerShape(32.hdp),
            color = primary
        ) {
            DialogContent(
                onDismiss = onDismiss,
                btnClose = btnClose,
                popupTitle = popupTitle,
                dividingLine = dividingLine,
                contents = contents,
                btnTextLeft = btnTextLeft,
                btnTextRight = btnTextRight,
                clickLBtn = clickLBtn,
                clickRBtn = clickRBtn
            )
        }
    }
}


@Composable
fun DialogContent(
    onDismiss: () -> Unit = {},
    btnClose: Boolean = false, //닫기버튼 노출
    popupTitle: String = "", //팝업타이틀
    dividingLine: Boolean = false, //타이틀 구분선
    contents: @Composable () -> Unit = {}, //팝업 컨텐츠
    btnTextLeft: String = "", //좌측버튼 텍스트/빈값이면 미노출
    btnTextRight: String = "", //우측버튼 텍스트
    clickLBtn: () -> Unit = {}, //좌측버튼 클릭이벤트
    clickRBtn: () -> Unit = {} //우측버튼 클릭이벤트
) {
    // Used only by the single-button layout; the two-button layout uses CircleShape instead.
    val regularbtnShape = RoundedCornerShape(50.dp)
    // Horizontal padding of 48.hdp on each side leaves 960 - 2*48 = 864.hdp of inner width, which
    // is the width the single button is sized to. The 32.hdp spacing separates header, contents
    // and buttons.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = pureWhite)
            .padding(start = 48.hdp, top = 48.hdp, end = 48.hdp, bottom = 32.hdp),
        verticalArrangement = Arrangement.spacedBy(32.hdp)
    ) {
        // The header row is always added, even with no title and no close button, so the Column's
        // 32.hdp gap still appears above the contents. With a title, its weight pushes the close
        // icon to the end. Without a title, SpaceBetween places the lone icon at the start.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            if (popupTitle.isNotEmpty()) {
                Text(
                    text = popupTitle,
                    modifier = Modifier.weight(1f),
                    style = typoHeading(64).copy(color = text1),
                    textAlign = TextAlign.Start
                )
            }

            if (btnClose) {
                CloseBtn(onDismiss)
            }
        }

        // The caller's slot is drawn between header and buttons and is sized only by its own
        // content.
        contents()

        // CenterEnd aligns the two-button pair to the right edge when the two buttons are narrower
        // than the row.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(20.hdp),
                verticalAlignment = Alignment.Top
            ) {
                // Only an exactly empty string selects the single-button layout; any other text,
                // including spaces, shows the pair.
                if (btnTextLeft == "") {
                    // The full-width Column centers the 864.hdp button, which spans the whole
                    // inner width computed above.
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        RoundedTextBtn2(
                            modifier = Modifier.size(864.hdp, 132.hdp),
                            onClick = clickRBtn,
                            text = btnTextRight,
                            backgroundColor = primary,
                            textStyle = typoHeading(32).copy(color = textWhite),
                            rectangleShape = regularbtnShape,
                            textModifier = Modifier.fillMaxSize()
                        )
                    }
                } else {
                    // Each pair button is at least 422.hdp wide: 422 + 20 spacing + 422 = 864.hdp,
                    // which exactly fills the inner width. Longer text makes a button wider
                    // through wrapContentWidth and requiredWidthIn.
                    RoundedTextBtn2(
                        modifier = Modifier
                            .defaultMinSize(minWidth = 422.hdp, minHeight = 132.hdp)
                            .wrapContentWidth(),
                        onClick = clickLBtn,
                        text = btnTextLeft,
                        backgroundColor = pureWhite,
                        borderWidth = 2,
                        borderColor = Color(0xFFCFD1D5),
                        textStyle = typoHeading(48),
                        rectangleShape = CircleShape,
                        textModifier = Modifier
                            .requiredWidthIn(min = 422.hdp)
                            .padding(horizontal = 10.dp, vertical = 36.hdp)
                            .wrapContentSize()
                    )

                    // The right button of the pair is filled with primary and has white text. It
                    // calls clickRBtn, the same callback as the single button.
                    RoundedTextBtn2(
                        modifier = Modifier
                            .defaultMinSize(minWidth = 422.hdp, minHeight = 132.hdp)
                            .wrapContentWidth(),
                        onClick = clickRBtn,
                        text = btnTextRight,
                        backgroundColor = primary,
                        textStyle = typoHeading(48).copy(color = pureWhite),
                        rectangleShape = CircleShape,
                        textModifier = Modifier
                            .requiredWidthIn(min = 422.hdp)
                            .padding(horizontal = 10.dp, vertical = 36.hdp)
                            .wrapContentSize()
                    )
                }

            }
        }
    }
}

/**
 * Clickable icon that only calls onDismiss. Its image has an empty content description.
 */
@Composable
fun CloseBtn(onDismiss: () -> Unit) {
    Box(
        modifier = Modifier.soundClickable { onDismiss() },
        contentAlignment = Alignment.TopStart
    ) {
        Image(painter = painterResource(id = R.drawable.ic_close), "", modifier = Modifier.size(28.dp))
    }
}

/**
 * Preview of the two-button layout; equal weights give the image and the text half of the content
 * row each.
 */
@CLOiPreviews
@Composable
fun PopUpPreview() {
    DocentPopUp(
        onDismiss = {},
        btnClose = false,
        popupTitle = stringResource(R.string.exhibit_docent_2f_x11),
        contents = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(36.hdp)
            ) {
                Image(painter = painterResource(id = R.drawable.img_docent_veho), "", modifier = Modifier.weight(1f))
                Text(stringResource(R.string.exhibit_docent_2f_x12), modifier = Modifier.weight(1f), style = typoBody(44))
            }
        },
        btnTextLeft = stringResource(R.string.exhibit_docent_2f_b10),
        btnTextRight = stringResource(R.string.exhibit_docent_2f_b11),
        clickLBtn = {},
        clickRBtn = {}
    )
}
