/*
 * Shows an exhibit-arrival screen: a full-screen background image, a heading, and buttons to go
 * back, ask about other relics, or return to main. MoveArriveExhibits reads the shared model's
 * external data store, builds each click handler through withSound, and passes them to the
 * stateless Content, which only lays them out. Every handler works by sending an Event to the
 * shared model's receiveEvent. The customCode fields of the latest response decide which event
 * goBack and goToOtherRelics send.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.gnb.GnbViewModel
import com.lge.support.fifth.application.feature.infoExhibition.exhibitInstrMap
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.effect.StandbyEffect
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel

import unnamed.getHdp

@Composable
fun MoveArriveExhibits()
{
    val model = LocalSharedViewModel.current
    // Because state is a delegated local, each handler reads the latest collected value when it is
    // clicked, not the value from when it was built.
    val state by model.externalDataStore.stateFlow.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val gnbViewModel = hiltViewModel<GnbViewModel>()
    val context  = LocalContext.current

    StandbyEffect(NavRoute.MoveStandbyPosition.route)

    val goToRelicDetails:()->Unit = withSound({
    }, context)

    val goToOtherRelics:()->Unit = withSound({
        // A null button_id becomes an empty key so the lookup below always has a String to use.
        val button_id = state.responseResult.customCode.button_id?:""
        // Whenever the lookup returns null, the fixed fallback text is sent as the query instead,
        // so this button always sends a ChatbotBreakQueryEvent.
        val params = exhibitInstrMap[button_id]?:"몬순 항해, 닻을 올리다"
        model.receiveEvent(Event.ChatbotBreakQueryEvent(params))
    }, context)

    val goToMain:()->Unit = withSound({
        model.receiveEvent(Event.NavigateClear)
    }, context)

    // The response decides where back goes: returning to the exhibit detail page takes priority
    // over the etc request.
    val goBack:()->Unit = withSound({
        val page_id = state.responseResult.customCode.page_id
        val etc = state.responseResult.customCode.etc

        // For example, if page_id equals the ExhibitsDetail route, NavigateUp is sent even when
        // etc is set. If page_id is anything else and etc is non-null, etc is sent as a chatbot
        // request. If both checks fail, the click sends nothing.
        if(page_id=="exhibits-detail") {
            model.receiveEvent(Event.NavigateUp)
        }else if(etc != null){
            model.receiveEvent(Event.ChatbotRequestEvent(etc))
        }
    }, context)

    // The argument order must match Content's parameter order, since all four are plain lambdas of
    // the same type and a swap would still compile.
    Content(goBack,goToRelicDetails,goToOtherRelics,goToMain)
}

/**
 * Holds no state and reads no view model, so the preview can render it with empty handlers.
 */
@Composable
private fun Content(
    goBack:()->Unit,
    goToRelicDetails:()->Unit,
    goToOtherRelics:()->Unit,
    goToMain:()->Unit,
)
{
    // Box draws its children in order, so the Column below is drawn on top of the background
    // image.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ){
        Image(painter = painterResource(R.drawable.move_arrive_exhibits),
            contentDescription = null,
            )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // This top spacer sets how far down the screen the heading starts.
            Spacer(modifier = Modifier.height(getHdp(433)))

            Text(
                text = stringResource(R.string.move_arrive_exhibits_x1),
                style = typoHeading(72).copy(color = pureWhite),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(getHdp(64)))

            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ){

                // The back action gets the wide single button. The other two share the row below
                // at a smaller size.
                Button(
                    onClick = goBack,
                    modifier = Modifier.size(width=getHdp(956),height=getHdp(132)),
                    shape = RoundedCornerShape(getHdp(88)),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF7877D5)
                    ),
                    border = BorderStroke(
                        width = getHdp(0),
                        color = Color(0xFF7877D5)
                    )
                ){
                    Text(
                        text = stringResource(R.string.move_arrive_exhibits_btn1),
                        fontWeight = FontWeight.Bold
                    )
                }

                Spacer(modifier = Modifier.height(getHdp(24)))
                
                // spacedBy puts the same gap between the two buttons as the vertical spacer above
                // uses.
                Row(
                    modifier=Modifier,
                    horizontalArrangement = Arrangement.spacedBy(getHdp(24)),
                    verticalAlignment =  Alignment.Top
                ){

                    // Sends the button_id lookup result, or the fallback text, as a chatbot query.
                    Button(
                        onClick = goToOtherRelics,
                        modifier = Modifier.size(width=getHdp(468),height=getHdp(96)),
                        shape = RoundedCornerShape(getHdp(88)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFF36383C)
                        ),
                        border = BorderStroke(
                            width = getHdp(0),
                            color = Color(0xFF36383C)
                        )
                    ){
                        Text(
                            text = stringResource(R.string.move_arrive_exhibits_btn2),
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // Sends NavigateClear through goToMain.
                    Button(
                        onClick = goToMain,
                        modifier = Modifier.size(width=getHdp(468),height=getHdp(96)),
                        shape = RoundedCornerShape(getHdp(88)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFF36383C)
                        ),
                        border = BorderStroke(
                            width = getHdp(0),
                            color = Color(0xFF36383C)
                        )
                    ){
                        Text(
                            text = stringResource(R.string.move_arrive_exhibits_btn3),
                            fontWeight = FontWeight.Bold
                        )
                    }

                }

            }

        }
    }
}

@CLOiPreviews
@Composable
private fun ArriveExhibitsPreview()
{
    // Empty lambdas let the layout render without the shared model or any events.
    Content({},{},{},{})
}
