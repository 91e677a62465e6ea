/*
 * Builds a detail page for one 3D item chosen by a button id: a title row, a 3D model viewer, an
 * origin and excavation-site row, and a scrollable description. ThreeDDetail registers the page
 * with the main view model and wraps Page in the base template. Page looks up every text for the
 * id in parallel when tables and passes the strings down to the private section composables. The
 * same id is also used as a file name: getModelFile turns it into the .glb path that ThreeDViewer
 * loads. In inspection mode the viewer skips all Filament setup and leaves only its black box, so
 * the preview can render Page without a 3D engine.
 */
package com.lge.support.fifth.application.ui.page.jeju.collection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.google.android.filament.Skybox
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.localMainViewModel

import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Float4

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

import java.io.File

import my.nanihadesuka.compose.ColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSelectionActionable

import unnamed.hdp
import unnamed.hsp

@Composable
fun ThreeDDetail(selectedButtonId: String) {
    val mainViewModel = localMainViewModel.current
    // Called directly in the composable body, so it runs on every recomposition of ThreeDDetail,
    // not just when the page is first shown.
    mainViewModel.updatePageInfo("3d-detail")

    // The gnb slot gets zIndex 2f and background1, the same pair the Title, ExcavationSite and
    // Content sections use.
    BasePageTemplate(
        {},
        gnbModifier = Modifier
            .zIndex(2f)
            .background(background1)
    ) {
        Page(selectedButtonId)
    }
}

@Composable
private fun Page(selectedButtonId: String) {
    // Ids 3d_b1 to 3d_b8 each map to their own name string, and any other id falls back to an
    // empty string instead of failing. For example, "3d_b3" resolves to three_d_detail_x3.
    val name = when(selectedButtonId) {
        "3d_b1" -> stringResource(R.string.three_d_detail_x1)
        "3d_b2" -> stringResource(R.string.three_d_detail_x2)
        "3d_b3" -> stringResource(R.string.three_d_detail_x3)
        "3d_b4" -> stringResource(R.string.three_d_detail_x4)
        "3d_b5" -> stringResource(R.string.three_d_detail_x5)
        "3d_b6" -> stringResource(R.string.three_d_detail_x6)
        "3d_b7" -> stringResource(R.string.three_d_detail_x7)
        "3d_b8" -> stringResource(R.string.three_d_detail_x8)
        else -> ""
    }

    // Follows the same id order as name, with resource suffixes nine higher. For example, "3d_b3"
    // resolves to three_d_detail_x12. The result goes into Title's period parameter.
    val nameEng = when(selectedButtonId) {
        "3d_b1" -> stringResource(R.string.three_d_detail_x10)
        "3d_b2" -> stringResource(R.string.three_d_detail_x11)
        "3d_b3" -> stringResource(R.string.three_d_detail_x12)
        "3d_b4" -> stringResource(R.string.three_d_detail_x13)
        "3d_b5" -> stringResource(R.string.three_d_detail_x14)
        "3d_b6" -> stringResource(R.string.three_d_detail_x15)
        "3d_b7" -> stringResource(R.string.three_d_detail_x16)
        "3d_b8" -> stringResource(R.string.three_d_detail_x17)
        else -> ""
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Title(name, nameEng)

        // The viewer has a fixed height of 720.hdp between the title and the excavation row. Its
        // siblings use zIndex 2f, so they draw above it wherever they overlap.
        ThreeDViewer(selectedButtonId)

        // This table has no branch for 3d_b8, so that id gets an empty string and ExcavationSite
        // leaves out its second column.
        val excavationSite = when(selectedButtonId) {
            "3d_b1" -> stringResource(R.string.three_d_detail_x21)
            "3d_b2" -> stringResource(R.string.three_d_detail_x22)
            "3d_b3" -> stringResource(R.string.three_d_detail_x23)
            "3d_b4" -> stringResource(R.string.three_d_detail_x24)
            "3d_b5" -> stringResource(R.string.three_d_detail_x25)
            "3d_b6" -> stringResource(R.string.three_d_detail_x26)
            "3d_b7" -> stringResource(R.string.three_d_detail_x27)
            else -> ""
        }

        ExcavationSite(excavationSite)

        // Covers all eight ids again, using suffixes x29 to x36.
        val description = when(selectedButtonId) {
            "3d_b1" -> stringResource(R.string.three_d_detail_x29)
            "3d_b2" -> stringResource(R.string.three_d_detail_x30)
            "3d_b3" -> stringResource(R.string.three_d_detail_x31)
            "3d_b4" -> stringResource(R.string.three_d_detail_x32)
            "3d_b5" -> stringResource(R.string.three_d_detail_x33)
            "3d_b6" -> stringResource(R.string.three_d_detail_x34)
            "3d_b7" -> stringResource(R.string.three_d_detail_x35)
            "3d_b8" -> stringResource(R.string.three_d_detail_x36)
            else -> ""
        }

        // Content is a ColumnScope extension, so its weight(1f) lets the description take whatever
        // height is left in this Column.
        Content(description)
    }
}

@Composable
private fun Title(
    title: String,
    period: String
) {
    // Title gets 0.7 of the leftover width and the period block gets 0.3. Both are weighted, so
    // the split holds whatever the text length.
    Row(
        modifier = Modifier
            .background(background1)
            .zIndex(2f)
            .padding(60.hdp, 48.hdp),
        horizontalArrangement = Arrangement.spacedBy(32.hdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Title
        AutoSizeText(
            text = title,
            modifier = Modifier.weight(0.7f),
            style = typoHeading(48),
            fontSize = 48.hsp,
            maxLines = 1
        )

        // Period
        Row(
            modifier = Modifier.weight(0.3f),
            horizontalArrangement = Arrangement.spacedBy(6.hdp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label three_d_detail_x9 is the same for every item and sits before the per-item
            // period text. The End arrangement right-aligns the pair with 6.hdp between them.
            Text(
                text = stringResource(R.string.three_d_detail_x9),
                style = typoHeading(32)
            )

            AutoSizeText(
                text = period,
                style = typoParagraph(32),
                fontSize = 32.hsp,
                maxLines = 2
            )
        }
    }
}

@Composable
private fun ThreeDViewer(selectedButtonId: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(720.hdp)
            .background(pureBlack)
    ) {
        // LocalInspectionMode is true in previews, so the engine, loaders and Scene are never
        // created there and only the black Box draws.
        if (!LocalInspectionMode.current) {
            // Each remember call below is keyed to this single engine. The view, renderer, scene
            // and loaders all need the engine, and the collision system needs the view, so this
            // order must be kept.
            val engine = rememberEngine()
            val view = rememberView(engine)
            val renderer = rememberRenderer(engine)
            val scene = rememberScene(engine)
            val modelLoader = rememberModelLoader(engine)
            val materialLoader = rememberMaterialLoader(engine)
            val environmentLoader = rememberEnvironmentLoader(engine)
            val collisionSystem = rememberCollisionSystem(view)

            // A white main light of 100,000 candela shining along the direction (0.5, -0.5, 1.0).
            val mainLightNode = rememberMainLightNode(engine) {
                intensityCandela = 100_000.0f
                lightDirection = Float3(0.5f, -0.5f, 1.0f)
                color = Float4(1.0f, 1.0f, 1.0f)
            }
            val environment = rememberEnvironment(environmentLoader) {
                // The image-based lighting comes from a KTX1 file at a fixed asset path, and it is
                // the same for every item.
                environmentLoader.createKTX1Environment("environment/venetian_crossroads_2k_ibl.ktx")
            }
            val cameraManipulator = rememberCameraManipulator()
            // Built once per engine, so view updates reuse it instead of building a new one each time.
            val skybox = remember(engine) {
                Skybox.Builder()
                    .color(0.0f, 0.0f, 0.0f, 1.0f) // RGBA: 검은색, 불투명
                    .build(engine)
            }

            // onViewUpdated runs on each view update. It clears the zOrderOnTop and
            // zOrderMediaOverlay flags and reassigns the one cached skybox, so the background
            // stays opaque black. The built-in UI helpers are turned off.
            Scene(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(720.hdp),
                engine,
                modelLoader,
                materialLoader,
                environmentLoader,
                view = view,
                renderer = renderer,
                scene = scene,
                environment = environment,
                mainLightNode = mainLightNode,
                cameraManipulator = cameraManipulator,
                uiHelpersEnabled = false,
                childNodes = rememberNodes {
                    // The model file is chosen from the id through getModelFile. scaleToUnits =
                    // 1.0f scales each model to one unit, so items of different native sizes show
                    // at a similar size.
                    add(ModelNode(modelLoader.createModelInstance(getModelFile(selectedButtonId)), scaleToUnits = 1.0f))
                },
                collisionSystem = collisionSystem,
                onViewUpdated = {
                    zOrderOnTop = false
                    zOrderMediaOverlay = false
                    scene.skybox = skybox
                }
            )
        }
    }
}

@Composable
private fun ExcavationSite(excavationSite: String) {
    // The origin block always shows, with weight 0.45. The excavation block, with weight 0.55, is
    // added only when its text is non-empty. In a Row, leftover width is shared among weighted
    // children in proportion, so when only the origin block is present its 0.45 is the whole
    // weight and it takes the full width.
    Row(
        modifier = Modifier
            .background(background1)
            .zIndex(2f)
            .padding(60.hdp, 48.hdp),
        horizontalArrangement = Arrangement.spacedBy(20.hdp),
        verticalAlignment = Alignment.Top
    ) {
        // 기원
        Row(
            modifier = Modifier.weight(0.45f),
            horizontalArrangement = Arrangement.spacedBy(30.hdp),
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.three_d_detail_1),
                contentDescription = null
            )

            Column (
                verticalArrangement = Arrangement.spacedBy(12.hdp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.three_d_detail_x18),
                    style = typoHeading(36)
                )

                // three_d_detail_x19 is the same for every item. It is limited to one line across
                // the full width of its column.
                AutoSizeText(
                    text = stringResource(R.string.three_d_detail_x19),
                    modifier = Modifier.fillMaxWidth(),
                    style = typoParagraph(32),
                    fontSize = 32.hsp,
                    maxLines = 1
                )
            }
        }

        // 발굴지
        if(excavationSite.isNotEmpty()) {
            Row(
                modifier = Modifier.weight(0.55f),
                horizontalArrangement = Arrangement.spacedBy(30.hdp),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.three_d_detail_2),
                    contentDescription = null
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(12.hdp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.three_d_detail_x20),
                        style = typoHeading(36)
                    )

                    // The per-item site text may wrap to two lines and ends with an ellipsis if it
                    // is still too long.
                    AutoSizeText(
                        text = excavationSite,
                        style = typoParagraph(32),
                        fontSize = 32.hsp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }
    }
}

@Composable
private fun ColumnScope.Content(description: String) {
    // The scrollbar and the Text's verticalScroll must share this same ScrollState. Otherwise the
    // thumb would not follow the text as it scrolls.
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .weight(1f)
            .background(background1)
            .zIndex(2f)
    ) {
        // The padding is 60.hdp on the sides and bottom but zero on top, so the rounded panel
        // starts right under the excavation row. The clip comes before background2, so the fill
        // gets the 24.hdp corners.
        Box(
            modifier = Modifier
                .padding(60.hdp, 0.dp, 60.hdp, 60.hdp)
                .fillMaxSize()
                .clip(RoundedCornerShape(24.hdp))
                .background(background2)
        ) {
            // enabled becomes false when the text fits, because both canScrollForward and
            // canScrollBackward are then false. The scrollbar then stays inactive until the
            // description overflows the panel.
            ColumnScrollbar(
                state = scrollState,
                thickness = 8.dp,
                thumbColor = pureBlack.copy(alpha = 0.6f),
                thumbSelectedColor = pureBlack.copy(alpha = 0.6f),
                enabled = scrollState.canScrollForward || scrollState.canScrollBackward,
                selectionActionable = ScrollbarSelectionActionable.WhenVisible,
                content = {
                    Text(
                        text = description,
                        modifier = Modifier
                            .verticalScroll(scrollState)
                            .padding(48.hdp),
                        style = typoParagraph(32)
                    )
                }
            )
        }
    }
}

/**
 * Builds a filesystem path under ROBOT_RES_PATH, not an asset path. For example, "3d_b2" becomes
 * "$ROBOT_RES_PATH/model/3d_b2.glb". The id is used as the file name without any check.
 */
private fun getModelFile(fileName: String): File {
    return File("$ROBOT_RES_PATH/model/$fileName.glb")
}

/**
 * Calls Page directly, without ThreeDDetail, so neither BasePageTemplate nor the view model call
 * is involved. Under inspection mode the viewer shows only its black box.
 */
@CLOiPreviews
@Composable
private fun ThreeDDetailPreview() {
    Box(modifier = Modifier.fillMaxSize()) {
        Page("3d_b1")
    }
}
