package unnamed

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The pages are laid out in design pixels of a 1080 x 1920 portrait screen. These scale design
// pixels to the screen the app runs on: hdp and hsp by its height, wdp by its width.
private const val DESIGN_WIDTH = 1080f
private const val DESIGN_HEIGHT = 1920f

private val heightScale: Float
    get() = Resources.getSystem().displayMetrics.let { it.heightPixels / it.density / DESIGN_HEIGHT }

private val widthScale: Float
    get() = Resources.getSystem().displayMetrics.let { it.widthPixels / it.density / DESIGN_WIDTH }

val Number.hdp: Dp get() = (toFloat() * heightScale).dp
val Number.hsp: TextUnit get() = (toFloat() * heightScale).sp
val Number.wdp: Dp get() = (toFloat() * widthScale).dp

// The same, called as functions
@JvmName("hdpOf") fun hdp(value: Number): Dp = value.hdp
@JvmName("getHdpOf") fun getHdp(value: Number): Dp = value.hdp
@JvmName("getHspOf") fun getHsp(value: Number): TextUnit = value.hsp
@JvmName("getHdpExt") fun Number.getHdp(): Dp = hdp
@JvmName("getHspExt") fun Number.getHsp(): TextUnit = hsp
