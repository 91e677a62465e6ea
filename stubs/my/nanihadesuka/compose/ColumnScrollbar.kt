// Stands in for the LazyColumnScrollbar library (my.nanihadesuka.compose), not served by Maven Central: a plain thumb beside a scrolled column.
package my.nanihadesuka.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class ScrollbarSelectionActionable { Always, WhenVisible }

@Composable
fun ColumnScrollbar(
    state: ScrollState,
    enabled: Boolean = true,
    thickness: Dp,
    padding: Dp = 8.dp,
    selectionActionable: ScrollbarSelectionActionable = ScrollbarSelectionActionable.Always,
    thumbColor: Color,
    thumbSelectedColor: Color,
    hideDelayMillis: Int = 400,
    content: @Composable () -> Unit
) {
    // Neither scrollbar here can be dragged or fades out; hideDelayMillis, selectionActionable and
    // thumbSelectedColor are ignored, unlike the library, which lets the thumb be dragged and
    // hides it after the delay.
    Box(Modifier.drawWithContent {
        drawContent()
        if (!enabled || state.maxValue <= 0) return@drawWithContent
        val w = thickness.toPx()
        val viewport = size.height
        val thumb = viewport * viewport / (viewport + state.maxValue)
        val top = (viewport - thumb) * state.value / state.maxValue
        drawRoundRect(
            color = thumbColor,
            topLeft = Offset(size.width - w - padding.toPx(), top),
            size = Size(w, thumb),
            cornerRadius = CornerRadius(w / 2, w / 2)
        )
    }) { content() }
}

/** The same thumb beside a lazy list, sized and placed by the visible items' share of all items. */
@Composable
fun LazyColumnScrollbar(
    listState: LazyListState,
    enabled: Boolean = true,
    thickness: Dp = 6.dp,
    padding: Dp = 8.dp,
    selectionActionable: ScrollbarSelectionActionable = ScrollbarSelectionActionable.Always,
    thumbColor: Color,
    thumbSelectedColor: Color,
    hideDelayMillis: Int = 400,
    content: @Composable () -> Unit
) {
    Box(Modifier.drawWithContent {
        drawContent()
        val info = listState.layoutInfo
        val total = info.totalItemsCount
        val visible = info.visibleItemsInfo.size
        if (!enabled || total == 0 || visible >= total) return@drawWithContent
        val w = thickness.toPx()
        val viewport = size.height
        val thumb = viewport * visible / total
        val top = (viewport - thumb) * listState.firstVisibleItemIndex / (total - visible).coerceAtLeast(1)
        drawRoundRect(
            color = thumbColor,
            topLeft = Offset(size.width - w - padding.toPx(), top.coerceAtMost(viewport - thumb)),
            size = Size(w, thumb),
            cornerRadius = CornerRadius(w / 2, w / 2)
        )
    }) { content() }
}
