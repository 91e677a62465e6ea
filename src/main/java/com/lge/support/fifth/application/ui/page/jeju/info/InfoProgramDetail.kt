/*
 * Renders the detail page for one info program chosen by an integer id. InfoProgramDetail turns
 * the id into a ProgramContent bundle of strings and a painter, reports a page key to the shared
 * MainViewModel, and then passes the bundle to Content inside BasePageTemplate. Content is a
 * stateless layout. It shows a title, a gradient divider, the body text, the image, and a footer
 * with labelled location and period fields. The preview calls Content directly with the first
 * program's bundle, bypassing both the view model and the page template.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.secondary
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel

import unnamed.hdp

@Composable
fun InfoProgramDetail(id: Int) {
    // The view model is read from the composition local. It is used here only to record the page
    // key below.
    val mainViewModel: MainViewModel = LocalMainViewModel.current

    // Only ids 1, 2 and 3 get their own resources. Any other value, such as 0, a negative number
    // or 7, falls through to else and shows program 4.
    val programContent = when(id) {
        // Program 1's body joins two string resources with a blank line between them. Because of
        // that, its location and period come from x5 and x7, while the other programs use x4 and
        // x6.
        1 -> ProgramContent(
            title = stringResource(id = R.string.info_program_1_x1),
            content = "${stringResource(id = R.string.info_program_1_x2)}\n\n${stringResource(id = R.string.info_program_1_x3)}",
            image = painterResource(id = R.drawable.info_program_detail_1),
            location = stringResource(id = R.string.info_program_1_x5),
            period = stringResource(id = R.string.info_program_1_x7)
        )

        2 -> ProgramContent(
            title = stringResource(id = R.string.info_program_2_x1),
            content = stringResource(id = R.string.info_program_2_x2),
            image = painterResource(id = R.drawable.info_program_detail_2),
            location = stringResource(id = R.string.info_program_2_x4),
            period = stringResource(id = R.string.info_program_2_x6)
        )

        3 -> ProgramContent(
            title = stringResource(id = R.string.info_program_3_x1),
            content = stringResource(id = R.string.info_program_3_x2),
            image = painterResource(id = R.drawable.info_program_detail_3),
            location = stringResource(id = R.string.info_program_3_x4),
            period = stringResource(id = R.string.info_program_3_x6)
        )

        else -> ProgramContent(
            title = stringResource(id = R.string.info_program_4_x1),
            content = stringResource(id = R.string.info_program_4_x2),
            image = painterResource(id = R.drawable.info_program_detail_4),
            location = stringResource(id = R.string.info_program_4_x4),
            period = stringResource(id = R.string.info_program_4_x6)
        )
    }
    // This runs in the composable body, so it fires on every recomposition, not once per visit.
    // The key uses the raw id, so id 7 reports "info-program_7" even though program 4 is shown.
    mainViewModel.updatePageInfo("info-program_$id")

    // Content receives the resolved bundle and knows nothing about ids, so the same layout serves
    // every program.
    BasePageTemplate(backgroundColor = background1) { Content(content = programContent) }
}

@Composable
private fun Content(
    content: ProgramContent
) {
    // The outer column spaces three blocks 54 apart: the text block, the image, and the footer
    // row. The 108 top padding pushes the whole page content down.
    Column(
        verticalArrangement = Arrangement.spacedBy(54.hdp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(top = 108.hdp)
    ) {
        // Only the text block gets the 60 horizontal inset. The image below sits outside it and is
        // not padded.
        Column(
            verticalArrangement = Arrangement.spacedBy(34.hdp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = 60.hdp)
        ) {
            Text(
                text = content.title,
                textAlign = TextAlign.Center,
                style = typoHeading(48),
                modifier = Modifier.fillMaxWidth()
            )

            // This is a 4-tall divider line. Its three colour stops share the same RGB and differ
            // only in the ARGB alpha byte, so the line fades from transparent at both edges to
            // opaque in the middle.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.hdp)
                    .background(
                        Brush.horizontalGradient(
                            0f to Color(0x0000F2FF),
                            0.5f to Color(0xFF00F2FF),
                            1f to Color(0x0000F2FF)
                        )
                    )
            )

            Text(
                text = content.content,
                textAlign = TextAlign.Center,
                style = typoParagraph(32),
                modifier = Modifier.fillMaxWidth()
            )
        }

        // A null description makes accessibility services skip the image. With no modifier, it
        // draws at the painter's intrinsic size.
        Image(
            painter = content.image,
            contentDescription = null
        )

        // The weights split the width left after the 16 spacing. Location gets 48 percent and
        // period gets 52 percent.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.hdp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 60.hdp, vertical = 10.hdp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(20.hdp),
                modifier = Modifier.weight(0.48f)
            ) {
                // The label resource is program 1's, and it is shared by every program. Modifier
                // order matters here: the background is painted on the fixed 155 by 64 pill before
                // wrapContentSize, so the pill keeps its full size while the text is centred
                // inside it.
                Text(
                    text = stringResource(id = R.string.info_program_1_x4),
                    style = typoHeading(32),
                    modifier = Modifier
                        .size(
                            width = 155.hdp,
                            height = 64.hdp
                        )
                        .background(
                            color = secondary,
                            shape = RoundedCornerShape(32.hdp)
                        )
                        .wrapContentSize()
                )

                // fillMaxWidth takes what remains of the weighted row after the 155-wide pill and
                // the 20 spacing.
                Text(
                    text = content.location,
                    style = typoParagraph(28),
                    modifier = Modifier.fillMaxWidth()
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(20.hdp),
                modifier = Modifier.weight(0.52f)
            ) {
                // This pill is built the same way as the location label but uses a different
                // resource, and it sits in the wider 0.52 share.
                Text(
                    text = stringResource(id = R.string.info_program_1_x6),
                    style = typoHeading(32),
                    modifier = Modifier
                        .size(
                            width = 155.hdp,
                            height = 64.hdp
                        )
                        .background(
                            color = secondary,
                            shape = RoundedCornerShape(32.hdp)
                        )
                        .wrapContentSize()
                )

                // Long period text wraps within the leftover width, because this Text has no line
                // limit.
                Text(
                    text = content.period,
                    style = typoParagraph(28),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

@CLOiPreviews
@Composable
private fun InfoProgramDetailPreview() {
    // A full-size box with the page background stands in for BasePageTemplate, so the preview
    // needs no view model.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .background(background1)
    ) {
        // This repeats program 1's bundle, including the joined body text. If program 1's
        // resources change in InfoProgramDetail, this must be changed too.
        Content(
            content = ProgramContent(
                title = stringResource(id = R.string.info_program_1_x1),
                content = "${stringResource(id = R.string.info_program_1_x2)}\n\n${stringResource(id = R.string.info_program_1_x3)}",
                image = painterResource(id = R.drawable.info_program_detail_1),
                location = stringResource(id = R.string.info_program_1_x5),
                period = stringResource(id = R.string.info_program_1_x7)
            )
        )
    }
}
