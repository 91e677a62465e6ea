/*
 * Shows a modal popup with an optional title, an optional close icon, a caller-supplied body and
 * one or two action buttons. DocentPopUp opens a Dialog sized to a fixed-width rounded surface and
 * passes every argument to DialogContent, which stacks a title row, the contents slot and a button
 * row. Whether the left button text is empty decides between a two-button row and one centered
 * right button. Callbacks are only forwarded: the popup never hides itself, so the caller must
 * stop composing it from onDismiss or the button handlers.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews

import unnamed.getHdp

@Composable
fun DocentPopUp(
    onDismiss: () -> Unit = {},
    btnClose: Boolean = false,
    popupTitle: String = "",
    dividingLine : Boolean = false,
    contents : @Composable () -> Unit ={},

    btnTextLeft: String = "",
    btnTextRight: String = "예",
    clickLBtn: () -> Unit = {},
    clickRBtn: () -> Unit = {}
){
    // Turning off usePlatformDefaultWidth lets the 500.dp width below take effect instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The transparent color leaves the visible fill to DialogContent's background1, while the
        // 24dp shape clips that fill to rounded corners.
        Surface(
            modifier = Modifier.width(500.dp),
            shape = RoundedCornerShape(24.dp),
            color = Color.Transparent
        ) {
            // Arguments are passed by position, so their order must match DialogContent's
            // parameter list; several are the same type, and reordering either signature would
            // silently swap values without a compile error.
            DialogContent (
                onDismiss,
                btnClose,
                popupTitle,
                dividingLine,
                contents,
                btnTextLeft,
                btnTextRight,
                clickLBtn,
                clickRBtn
            )
        }
    }
}

@Composable
fun DialogContent(
    onDismiss: () -> Unit = {},
    btnClose: Boolean = false,
    popupTitle: String = "",
    dividingLine : Boolean = false,
    contents : @Composable () -> Unit ={},

    btnTextLeft: String = "",
    btnTextRight: String = "",
    clickLBtn: () -> Unit = {},
    clickRBtn: () -> Unit = {}
){
    // The 16dp spacing sits between the title row, the contents and the button row. The title row
    // stays a child even when it is empty, so a gap can remain above the contents.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(background1)
            .padding(
                start = 20.dp,
                top = 30.dp,
                end = 20.dp,
                bottom = 30.dp
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // SpaceBetween, together with the title's weight, pushes the close icon to the row's end.
        // With no title, the icon is the only child and sits at the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            // An empty title skips the Text entirely, rather than reserving space for it.
            if (popupTitle.length > 0){
                Text(
                    text = popupTitle,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Start,
                    style = typoHeading(64).copy(color = text1)
                )
            }

            if (btnClose){
                CloseBtn(onDismiss)
            }
        }

        contents()

        // Empty left text means a single-button popup. A blank right text still draws the right
        // button.
        Row(
            horizontalArrangement = Arrangement.spacedBy(getHdp(20)),
            verticalAlignment = Alignment.Top,
        ){
            // In the two-button case both buttons carry weight 1f. The weight, not the requested
            // width, sets each button's width, so the row splits equally after the 20-unit gap.
            if (btnTextLeft != ""){
                RoundedTextBtn2(
                    Modifier.size(
                        getHdp(422),
                        getHdp(132)
                    ).weight(1f),
                    onClick = {clickLBtn()},
                    text = btnTextLeft,
                    backgroundColor = background1,
                    borderWidth = 2,
                    borderColor = background3,
                    textStyle = typoHeading(48),
                    rectangleShape = RoundedCornerShape(50.dp),
                    textModifier = Modifier.fillMaxSize()

                )
                // The filled primary button with white text is the right, affirmative action, and
                // it calls clickRBtn. The left button is outlined.
                RoundedTextBtn2(
                    Modifier.size(
                        getHdp(422),
                        getHdp(132)
                    ).weight(1f),
                    onClick = {clickRBtn()},
                    text = btnTextRight,
                    backgroundColor = primary,
                    textStyle = typoHeading(48).copy(color = textWhite),
                    rectangleShape = RoundedCornerShape(50.dp),
                    textModifier = Modifier.fillMaxSize()

                )
            }else{

                // The full-width column centers the single right button horizontally, at its
                // requested size.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    RoundedTextBtn2(
                        Modifier.size(
                            getHdp(422),
                            getHdp(132)
                        ),
                        onClick = {clickRBtn()},
                        text = btnTextRight,
                        backgroundColor = primary,
                        textStyle = typoHeading(48).copy(color = textWhite),
                        rectangleShape = RoundedCornerShape(50.dp),
                        textModifier = Modifier.fillMaxSize()

                    )
                }
            }

        }

    }
}

/**
 * The 28dp close icon calls onDismiss through soundClickable. Its empty contentDescription gives
 * it no spoken label.
 */
@Composable
fun CloseBtn(onDismiss: () -> Unit) {
    Box(
        modifier = Modifier.soundClickable(onClick = { onDismiss() })
    ) {
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier.size(28.dp)
        )
    }
}

/**
 * Both button texts are set, so the preview shows the two-button layout. The empty contents lambda
 * shows only the title and buttons.
 */
@CLOiPreviews
@Composable
fun PopUpPreview(){

    DocentPopUp(
        contents = {
        },
        popupTitle = stringResource(R.string.docent_normal_x3),
        btnTextLeft = stringResource(R.string.docent_normal_b20),
        btnTextRight = stringResource(R.string.docent_normal_b21)

    )
}
