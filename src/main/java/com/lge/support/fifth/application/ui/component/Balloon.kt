/*
 * Jetpack Compose pieces for two kinds of label: a black pill shown only on certain pages, and a
 * coloured text bubble with a triangular pointer. BalloonContent reads the app state from the view
 * model provided through LocalMainViewModel and shows Balloon only for five page ids. A tap on the
 * pill is forwarded up to the caller's updatePage. TextBalloon stacks a rounded text row above a
 * Triangle, which draws its filled shape on a Canvas around the canvas centre.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.nationalMuseum
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.magnifier.noRippleClickable

import unnamed.hdp

@Composable
fun BalloonContent(updatePage: () -> Unit) {

	val viewModel = LocalMainViewModel.current
	// The state is collected with lifecycle awareness, so a new store value recomposes this check.
	val appState by viewModel.store.stateFlow.collectAsStateWithLifecycle()

	// Any page id outside these five renders nothing, so the pill disappears on every other page.
	if (appState.pageInfo.page_id == "main" ||
		appState.pageInfo.page_id == "docent-hall" ||
		appState.pageInfo.page_id == "enjoy-outdoor" ||
		appState.pageInfo.page_id == "exhibits" ||
		appState.pageInfo.page_id == "sites"
	) {
		Balloon(
			onClick = { updatePage() }
		)
	}
}


@Composable
fun Balloon(
	onClick: () -> Unit = { },
) {
	// The start padding pushes the pill to the right. The negative offset moves it up 11.5dp
	// without changing the space the box takes in the layout.
	Box(
		modifier = Modifier
			.fillMaxWidth()
			.height(36.hdp)
			.padding(
				start = 304.hdp
			)
			.offset(y = -11.5.dp),
		contentAlignment = Alignment.TopStart
	) {
		MaterialTheme { }
		Column(
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// The corner radius is larger than half the 18dp height. Compose clamps it to 9dp, so
			// both ends of the pill are fully round.
			Box(
				modifier = Modifier
					.background(Color.Black, RoundedCornerShape(15.25.dp))
					.height(18.dp)
					.wrapContentSize()
					.noRippleClickable {
						onClick()
					},
				contentAlignment = Alignment.BottomCenter
			) {
				// The 6dp padding on each side keeps the text off the rounded ends.
				Text(
					text = stringResource(R.string.gnb_b10),
					modifier = Modifier.padding(start = 6.dp, end = 6.dp),
					style = nationalMuseum.h5.copy(Color.White)
				)
			}
		}
	}

}

@Composable
fun TextBalloon(
	modifier: Modifier,
	text: String,
	textStyle: TextStyle,
	color: Color,
	isDirectionUpper: Boolean
) {
	// The triangle always sits under the row whatever the direction. isDirectionUpper only flips
	// which way its apex points.
	Column(
		modifier = modifier.wrapContentSize(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		Row(
			modifier = Modifier
				.height(23.dp)
				.wrapContentWidth()
				.clip(RoundedCornerShape(4.dp))
				.background(color),
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.Center,
		) {
			// The two 10dp spacers make the row 20dp wider than the text, because the row wraps
			// its content.
			Spacer(Modifier.width(10.dp))
			Text(
				text = text,
				style = textStyle
			)
			Spacer(Modifier.width(10.dp))
		}
		MaterialTheme {
			// The 20dp start padding places the pointer near the bubble's left edge rather than at
			// its centre.
			Triangle(
				modifier = Modifier.padding(start = 20.dp),
				size = 10.dp,
				color = color,
				isDirectionUpper = isDirectionUpper
			)
		}
	}
}

@Composable
private fun Triangle(
	modifier: Modifier = Modifier,
	size: Dp,
	color: Color,
	isDirectionUpper: Boolean = true
) {
	// The size is converted to pixels with the current density, so 10dp at density 2 gives 20px.
	val sizePx = with(LocalDensity.current) { size.toPx() }
	// The drawing lambda is rebuilt only when the size, direction or colour changes, which avoids
	// a new allocation on every recomposition.
	val onDraw: DrawScope.() -> Unit = remember(sizePx, isDirectionUpper, color) {
		{
			// For example, with sizePx 20 and isDirectionUpper true, the apex is (cx, cy-10) and
			// the base corners are (cx-10, cy+10) and (cx+10, cy+10). When isDirectionUpper is
			// false, the y offsets are negated.
			val halfSizePx = sizePx / 2f
			val centerPx = center

			// Calculate points of the triangle
			val topPoint = if (isDirectionUpper) {
				Offset(centerPx.x, centerPx.y - halfSizePx)
			} else {
				Offset(centerPx.x, centerPx.y + halfSizePx)
			}
			val bottomLeftPoint = if (isDirectionUpper) {
				Offset(centerPx.x - halfSizePx, centerPx.y + halfSizePx)
			} else {
				Offset(centerPx.x - halfSizePx, centerPx.y - halfSizePx)
			}
			val bottomRightPoint = if (isDirectionUpper) {
				Offset(centerPx.x + halfSizePx, centerPx.y + halfSizePx)
			} else {
				Offset(centerPx.x + halfSizePx, centerPx.y - halfSizePx)
			}

			// Create a Path for the triangle
			val trianglePath = Path().apply {
				moveTo(topPoint.x, topPoint.y)
				lineTo(bottomLeftPoint.x, bottomLeftPoint.y)
				lineTo(bottomRightPoint.x, bottomRightPoint.y)
				close()
			}

			// Filled triangle with rounded corners
			drawContext.canvas.drawOutline(
				outline = Outline.Generic(trianglePath),
				paint = Paint().apply {
					this.color = color
					// The corner path effect rounds all three corners with a 5px radius, while the
					// fill style paints the inside.
					pathEffect = PathEffect.cornerPathEffect(5f)
					style = PaintingStyle.Fill
				}
			)
		}
	}

	Canvas(modifier = modifier, onDraw = onDraw)
}

@Preview
@Composable
fun PreviewBalloon() {
	// The 200dp top padding leaves room above the pill, because its negative offset shifts it
	// upward.
	Box(
		modifier = Modifier
			.fillMaxSize()
			.padding(top = 200.dp),
		contentAlignment = Alignment.TopStart
	) {
		Balloon(onClick = { })
	}
}
