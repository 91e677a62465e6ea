/*
 * Shows a pair of arrow buttons that step through images, one on each side of a fixed 500 dp wide
 * box, and draws nothing when there is at most one image. Each 72 dp button is shifted outward by
 * half its width and clipped so that only its inner half is drawn, which leaves a half circle on
 * each edge. A disabled side is drawn at 30% opacity.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.chatBtn2

/**
 * The height is read as dp. The enabled flags only set opacity here, and the click lambdas are
 * passed to RoundedIconBtn either way.
 */
@Composable
fun ImageIndicator(
    height: Int,
    imageSize: Int,
    leftEnabled: Boolean,
    rightEnabled: Boolean,
    leftClick: () -> Unit,
    rightClick: () -> Unit
) {
    // With imageSize 0 or 1 the composable returns before emitting any layout, so no arrows and no
    // empty box appear.
    if (imageSize <= 1) return

    Box(
        modifier = Modifier.size(500.dp, height.dp)
    ) {
        RoundedIconBtn(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(x = (-36).dp)
                .graphicsLayer(
                    // 레이어 생성하기
                    alpha = if (leftEnabled) 1f else 0.3f
                ).drawWithContent {
                    // 영역을 가로 둘로 나눠, 오른쪽 절반만 보이게 설정.
                    val clipWidth = size.width / 2f
                    val clipHeight = size.height

                    val originalSize = drawContext.size

                    drawContext.canvas.save() // undo를 위한 기록 추가
                    // Keeps x from width/2 to width, so a 72 dp button shows its right half, from
                    // 36 to 72.
                    drawContext.transform.clipRect(clipWidth, 0f, size.width, clipHeight, ClipOp.Intersect)

                    drawContent() // 현재 ui를 캔버스에 그려넣기

                    // Restoring after drawContent keeps the clip from reaching anything drawn
                    // after this block.
                    drawContext.canvas.restore() // 저장해 둔 캔버스 상태로 되돌리기
                    drawContext.size = originalSize
                }
                .border(width = 1.dp, color = Color.White, shape = RoundedCornerShape(50)),
            painter = painterResource(R.drawable.left_arrow_button),
            btnSize = 72,
            onClick = leftClick,
            innerPadding = PaddingValues(start = 20.dp, top = 30.dp, bottom = 30.dp),
            btnColor = chatBtn2
        )

        RoundedIconBtn(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .offset(x = 36.dp)
                .graphicsLayer(
                    alpha = if (rightEnabled) 1f else 0.3f
                ).drawWithContent {
                    // 영역을 가로 둘로 나눠, 왼쪽 절반만 보이게 설정.
                    val clipWidth = this.size.width / 2

                    val clipHeight = this.size.height

                    val originalSize = drawContext.size

                    drawContext.canvas.save() // undo를 위한 기록 추가
                    // Keeps x from 0 to width/2, the half that lies inside the box.
                    drawContext.transform.clipRect(0f, 0f, clipWidth, clipHeight, ClipOp.Intersect)

                    drawContent() // 현재 ui를 캔버스에 그려넣기

                    drawContext.canvas.restore() // 저장해 둔 캔버스 상태로 되돌리기
                    drawContext.size = originalSize
                }
                .border(width = 1.dp, color = Color.White, shape = RoundedCornerShape(50)),
            painter = painterResource(R.drawable.right_arrow_button),
            btnSize = 72,
            onClick = rightClick,
            innerPadding = PaddingValues(top = 30.dp, end = 20.dp, bottom = 30.dp),
            btnColor = chatBtn2
        )
    }

}

@Preview
@Composable
fun ImageIndicatorPreview() {
    // Uses imageSize 2 so the preview passes the imageSize guard and both arrows render.
    ImageIndicator(291, 2, true, true, {}, {})
}
