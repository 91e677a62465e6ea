/*
 * Shows a full-screen "moving to docent" page that speaks a line and then asks the view model to
 * move on. MoveDocent takes the shared view model from a composition local and sends Resume when
 * the page is reached by going back. Each time the store's page info changes, it speaks the first
 * TTS entry and passes a callback that requests the goal "docent_<id>". It looks up the docent's
 * name and comment strings by building resource names from the id, then hands them to
 * MoveDocentContent, which draws the background, icon, heading and a translucent card.
 */
package com.lge.support.fifth.application.ui.page.jeju.move

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localMainViewModel

import timber.log.Timber

import unnamed.getHdp

@Composable
fun MoveDocent(id: String) {
    val viewModel = localMainViewModel.current
    val isBack by viewModel.isNavigateBack().collectAsStateWithLifecycle()
    val store by viewModel.store.stateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Keyed on Unit, so this runs once when the page enters composition and sees isBack only as it
    // was then; later changes to the flow do not rerun it.
    LaunchedEffect(Unit) {
        if (isBack) {
            viewModel.receiveEvent(Event.Resume)
        }
    }

    // Keyed on store.pageInfo, so it reruns on every new page info; if tts_info is empty,
    // getOrNull(0) gives null and neither speech nor moveToGoal is requested.
    LaunchedEffect(store.pageInfo) {
        val nextPage = "docent_$id" // 화면 전환
        Timber.w("PAGE INFO: ${store.pageInfo}")
        store.pageInfo.tts_info.getOrNull(0)?.let {
            viewModel.localSpeak(it.tts_id, 0L) { viewModel.moveToGoal(nextPage) }
        }
    }

    // For id "2" these look up "move_docent_2_x3" for the name and "move_docent_2_x4" for the
    // comment.
    val textId1 = getDocentString(context, "move_docent_${id}_x3")
    val textId2 = getDocentString(context, "move_docent_${id}_x4")

    MoveDocentContent(textId1, textId2)
}

/**
 * Looks up the string by name at run time with the fully qualified "package:string/name" form,
 * which is why the type and package arguments are null; Android returns 0 when no resource has
 * that name.
 */
private fun getDocentString(context: Context, name: String): Int {
    return context.resources.getIdentifier("${context.packageName}:string/${name}", null, null)
}

/**
 * The defaults let the preview render with docent 1's name and comment.
 */
@CLOiPreviews
@Composable
fun MoveDocentContent(
    @StringRes docentNameId: Int = R.string.move_docent_1_x3,
    @StringRes docentCommentId: Int = R.string.move_docent_1_x4,
) {
    val language = Locale.current.language

    Image(
        painter = painterResource(R.drawable.move_docent),
        contentDescription = "move img",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )

    Column(
        modifier = Modifier
            .padding(top = getHdp(220))
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(R.drawable.move_docent_icon), contentDescription = "move-docent-icon")
        Spacer(modifier = Modifier.size(getHdp(64)))

        // The heading comes from fixed resources, joined by a newline so it shows as two lines.
        val displayedText =
            stringResource(R.string.move_docent_1_x1) + "\n" +
                    stringResource(R.string.move_docent_1_x2)

        Text(
            text = displayedText,
            modifier = Modifier.padding(horizontal = getHdp(60)),
            style = typoHeading(56),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.size(getHdp(48)))

        val paddingRadius = getHdp(30)

        // Modifier order matters: the first padding keeps the card away from the screen edges, the
        // clip comes before the background so the black fill gets rounded corners, and the last
        // padding insets the text inside the card.
        Column(
            modifier = Modifier
                .padding(horizontal = getHdp(80))
                .wrapContentSize()
                .clip(RoundedCornerShape(getHdp(64)))
                .background(pureBlack.copy(alpha = 0.8f))
                .padding(horizontal = getHdp(40), vertical = paddingRadius),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(docentNameId),
                style = typoHeading(40),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.size(getHdp(24)))
            Text(
                text = stringResource(docentCommentId),
                style = typoParagraph(32),
                textAlign = TextAlign.Center,
            )
        }
    }

}
