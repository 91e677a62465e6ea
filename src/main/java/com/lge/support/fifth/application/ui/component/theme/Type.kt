/*
 * Sets up the app's Compose text styling: two font families built from bundled font resources,
 * five fixed Material Typography sets, and functions that build a TextStyle from a font size. The
 * Typography sets hard-code size, color, weight, spacing, alignment and line height for each slot.
 * Among them, only the h1 and h2 slots of NationalBootCheck size their text through hsp and the
 * min_sans_bold family. The functions typoHeading, typoLabel and typoParagraph derive line height
 * from the size by a fixed ratio, use min_sans with a set weight, start alignment and the text1
 * color, and turn off font padding. The remaining typo functions return one of these three, some
 * with a changed weight. Every value here is a top-level val or a pure function, so there is no
 * mutable state and no call order to keep.
 */
package com.lge.support.fifth.application.ui.component.theme

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.lge.support.fifth.application.R
import unnamed.hdp
import unnamed.hsp

// SET UP FONT FAMILY
val min_sans_bold = FontFamily(Font(R.font.min_sans_bold))

/**
 * Nine faces, each in normal style and bound to its own weight from Thin to Black, so a TextStyle
 * that names a weight picks the matching file. For example, FontWeight(700) in typoHeading
 * resolves to the bold file, 500 to medium and 400 to regular. By contrast, min_sans_bold above
 * holds only the bold file. A weight that has no entry here would fall back to whichever face
 * Compose finds nearest.
 */
val min_sans = FontFamily(
    Font(R.font.min_sans_black, weight = FontWeight.Black, FontStyle.Normal),
    Font(R.font.min_sans_extra_bold, weight = FontWeight.ExtraBold, FontStyle.Normal),
    Font(R.font.min_sans_bold, weight = FontWeight.Bold, FontStyle.Normal),
    Font(R.font.min_sans_semi_bold, weight = FontWeight.SemiBold, FontStyle.Normal),
    Font(R.font.min_sans_medium, weight = FontWeight.Medium, FontStyle.Normal),
    Font(R.font.min_sans_regular, weight = FontWeight.Normal, FontStyle.Normal),
    Font(R.font.min_sans_light, weight = FontWeight.Light, FontStyle.Normal),
    Font(R.font.min_sans_extra_light, weight = FontWeight.ExtraLight, FontStyle.Normal),
    Font(R.font.min_sans_thin, weight = FontWeight.Thin, FontStyle.Normal)
)
// region Typography

val NationalMuseum = Typography(
    h1 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 36.sp,
        fontWeight = FontWeight(0x000002BC),
        textAlign = TextAlign.Start,
        lineHeight = 52.13.sp,
    ),

    h2 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 20.sp,
        fontWeight = FontWeight(0x000002BC),
        letterSpacing = (-1.75).sp,
        textAlign = TextAlign.Center,
        lineHeight = 28.96.sp,
    ),

    button = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 12.sp,
        fontWeight = FontWeight(0x000002BC),
        textAlign = TextAlign.Center,
        lineHeight = 25.sp,
    ),

    body1 = TextStyle(
        color    = Color(0xFF000000),
        fontSize = 12.sp,
        fontWeight = FontWeight(0x000002BC),
        textAlign = TextAlign.Center,
        lineHeight = 25.sp,
    ),

    h3 = TextStyle(
        color    = Color(0xFF333333),
        fontSize = 24.sp,
        fontWeight = FontWeight(0x000002BC),
        letterSpacing = (-1).sp,
        textAlign = TextAlign.Center,
        lineHeight = 30.sp,
    ),

    h4 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 10.sp,
        fontWeight = FontWeight(0x000002BC),
        letterSpacing = (-1.6).sp,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
    ),

    h5 = TextStyle(
        color    = primary,
        fontSize = 10.sp,
        fontWeight = FontWeight(0x000002BC),
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
    ),

    subtitle1 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 16.sp,
        fontWeight = FontWeight(0x000001F4),
        letterSpacing = (-1.33).sp,
        textAlign = TextAlign.Center,
    ),

    subtitle2 = TextStyle(
        color    = Color(0xFF000000),
        fontSize = 12.sp,
        fontWeight = FontWeight(0x000002BC),
        textAlign = TextAlign.Center,
    ),

    )
// endregion

// region Typography
val NationalNMSits = Typography(
    h1 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 16.sp,
        fontWeight = FontWeight(0x000002BC),
        letterSpacing = 0.sp,
        textAlign = TextAlign.Left,
        lineHeight = 20.sp,
    ),

    h2 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 12.sp,
        fontWeight = FontWeight(0x000000C8),
        textAlign = TextAlign.Center,
        lineHeight = 18.sp,
    ),

    h3 = TextStyle(
        color    = primary,
        fontSize = 28.sp,
        fontWeight = FontWeight(0x000002BC),
        lineHeight = 40.sp,
    ),

    h4 = TextStyle(
        color    = primary,
        fontSize = 16.sp,
        fontWeight = FontWeight(0x000002BC),
        lineHeight = 23.sp,
    ),

    h5 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 16.sp,
        fontWeight = FontWeight(0x000002BC),
        letterSpacing = (-1).sp,
        lineHeight = 23.sp,
    ),

    h6 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 12.sp,
        fontWeight = FontWeight(0x00000190),
        letterSpacing = (-0.5).sp,
        lineHeight = 17.sp,
    ),

    body1 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 20.sp,
        fontWeight = FontWeight(0x000002BC),
        letterSpacing = (-1).sp,
        lineHeight = 28.sp,
    ),

    subtitle1 = TextStyle(
        color    = text1,
        fontSize = 24.sp,
        fontWeight = FontWeight(0x000002BC),
        lineHeight = 30.sp,
    ),

    body2 = TextStyle(
        color    = primary,
        fontSize = 8.sp,
        fontWeight = FontWeight(0x000002BC),
        letterSpacing = 0.sp,
    ),

    )
// endregion

// region Typography
val NationalEtc = Typography(
    h1 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 36.sp,
        fontWeight = FontWeight(0x000002BC),
        letterSpacing = (-1).sp,
        textAlign = TextAlign.Center,
        lineHeight = 52.13.sp,
    ),

    h2 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 20.sp,
        fontWeight = FontWeight(0x00000190),
        letterSpacing = (-1).sp,
        textAlign = TextAlign.Center,
        lineHeight = 28.sp,
    ),

    h3 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 28.sp,
        fontWeight = FontWeight(0x000002BC),
        textAlign = TextAlign.Center,
        lineHeight = 40.sp,
    ),

    h4 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 20.sp,
        fontWeight = FontWeight(0x000002BC),
        letterSpacing = (-1).sp,
        textAlign = TextAlign.Center,
        lineHeight = 28.sp,
    ),

    h5 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 20.sp,
        fontWeight = FontWeight(0x00000190),
        fontFamily = FontFamily.SansSerif,
        letterSpacing = (-1.75).sp,
        textAlign = TextAlign.Center,
        lineHeight = 29.5.sp,
    ),

    )
// endregion

// region Typography
val NationalChat = Typography(
    h1 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 32.sp,
        fontWeight = FontWeight(0x000002BC),
        letterSpacing = (-1).sp,
        textAlign = TextAlign.Start,
        lineHeight = 46.sp,
    ),

    h2 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 22.sp,
        fontWeight = FontWeight(0x00000190),
        textAlign = TextAlign.Center,
        lineHeight = 30.sp,
    ),

    h3 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 24.sp,
        fontWeight = FontWeight(0x000002BC),
        letterSpacing = (-1).sp,
        textAlign = TextAlign.Start,
        lineHeight = 30.sp,
    ),

    h4 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 18.sp,
        fontWeight = FontWeight(0x000001F4),
        letterSpacing = (-1.5).sp,
        textAlign = TextAlign.Center,
        lineHeight = 26.sp,
    ),

    h5 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 20.sp,
        fontWeight = FontWeight(0x00000190),
        textAlign = TextAlign.Center,
        lineHeight = 28.sp,
    ),

    h6 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 28.sp,
        fontWeight = FontWeight(0x000002BC),
        textAlign = TextAlign.Center,
        lineHeight = 40.sp,
    ),

    subtitle1 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 15.sp,
        fontWeight = FontWeight(0x00000258),
        textAlign = TextAlign.Start,
        lineHeight = 35.sp,
    ),

    subtitle2 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 18.sp,
        fontWeight = FontWeight(0x000002BC),
        textAlign = TextAlign.Center,
        lineHeight = 28.sp,
    ),

    body1 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 16.sp,
        fontWeight = FontWeight(0x00000190),
        letterSpacing = (-1.33).sp,
        lineHeight = 23.sp,
    ),

    body2 = TextStyle(
        color    = Color(0xFFFFFFFF),
        fontSize = 20.sp,
        fontWeight = FontWeight(0x000002BC),
        letterSpacing = (-1).sp,
        textAlign = TextAlign.Start,
        lineHeight = 30.sp,
    ),

    )
// endregion

// region Typography
val NationalBootCheck = Typography(
    h1 = TextStyle(
        color    = text1,
        fontSize = 48.hsp,// hsp Usage Example
        fontWeight = FontWeight(0x000002BC),
        fontFamily = min_sans_bold,
        letterSpacing = (-0.53).sp,
        textAlign = TextAlign.Center,
        lineHeight= 60.hsp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),

    h2 = TextStyle(
        color    = text1,
        fontSize = 36.hsp,
        fontWeight = FontWeight(0x000002BC),
        fontFamily = min_sans_bold,
        letterSpacing = (-0.4).sp,
        textAlign = TextAlign.Start,
        lineHeight = 45.hsp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    ),

    h3 = TextStyle(
        color    = text1,
        fontSize = 12.sp,
        fontWeight = FontWeight(0x00000190),
        letterSpacing = (-0.5).sp,
        textAlign = TextAlign.Start,
        lineHeight = 17.5.sp,
    ),

    h4 = TextStyle(
        color    = text1,
        fontSize = 14.sp,
        fontWeight = FontWeight(0x000001F4),
        letterSpacing = (-1).sp,
        textAlign = TextAlign.Right,
        lineHeight = 20.sp,
    ),

    )
// endregion

@Composable
fun TypographyTest(){

    // Spacing is 0.hdp, so the samples touch and each bordered box shows exactly the height its
    // style's line height and missing font padding give it. The outer padding of 30.hdp keeps the
    // first box off the container edge.
    Column(modifier = Modifier
        .wrapContentSize()
        .padding(30.hdp),
        verticalArrangement = Arrangement.spacedBy(0.hdp),
        horizontalAlignment = Alignment.Start){
        // The color argument overrides the text1 color that typoHeading puts into the style, so
        // the sample is drawn in white. At size 96 the line height comes out at 120 through hsp.
        Text("Heading/96",modifier = Modifier.border((1.hdp),color = Color.Magenta), style = typoHeading(96), color = Color.White)
        // Label uses the same 1.25 ratio as heading, so 72 gives a line height of 90 through hsp.
        // Weight 500 draws it from the medium face.
        Text("Label/72",modifier = Modifier.border((1.hdp),color = Color.Magenta), style = typoLabel(72), color = Color.White)
        // Paragraph uses the 1.5 ratio, so 56 gives a line height of 84, taller for its size than
        // the two samples above.
        Text("Paragraph/56",modifier = Modifier.border((1.hdp),color = Color.Magenta), style = typoParagraph(56), color = Color.White)
    }


}

/**
 * Heading style: weight 700 from min_sans, start alignment, text1 color, and line height equal to
 * 1.25 times the size. Both the size and the line height go through hsp, so they scale together
 * and keep their ratio.
 */
fun typoHeading(fontSize : Int) : TextStyle{
    // fontSize * 1.25 is a Double, for example 96 gives 120.0, and hsp is applied to that Double,
    // while fontSize itself goes through hsp as an Int. Odd sizes give a fractional line height,
    // for example 13 gives 16.25.
    val lineHeight = (fontSize * 1.25).hsp
    val font = min_sans

    // includeFontPadding = false drops the extra space Android adds above and below the font, so
    // the line box is set by lineHeight alone. Without it, text would sit higher or lower than the
    // layout expects.
    return TextStyle(
        fontSize = fontSize.hsp,
        lineHeight = lineHeight,
        fontFamily = font,
        fontWeight = FontWeight(700),
        textAlign = TextAlign.Start,
        color     = text1,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    )
}


/**
 * Same as typoHeading except the weight is 500, which selects the medium face.
 */
fun typoLabel(fontSize : Int) : TextStyle{
    // Same 1.25 ratio as heading, for example 20 gives 25 and 14 gives 17.5.
    val lineHeight = (fontSize * 1.25).hsp
    val font = min_sans

    // Font padding is off here for the same reason as in typoHeading, so labels and headings of
    // equal size take equal height.
    return TextStyle(
        fontSize = fontSize.hsp,
        fontWeight = FontWeight(500),
        lineHeight = lineHeight,
        fontFamily = font,
        textAlign = TextAlign.Start,
        color     = text1,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    )
}

/**
 * Built like typoHeading but with weight 400, the regular face, and a taller line ratio.
 */
fun typoParagraph(fontSize : Int) : TextStyle{
    // The 1.5 ratio gives body text more room between lines, for example 16 gives 24 and 56 gives
    // 84.
    val lineHeight = (fontSize * 1.5).hsp
    val font = min_sans

    // Every field apart from weight and line height matches the other two builders, so
    // typoParagraph differs from typoLabel only in weight and ratio.
    return TextStyle(
        fontSize = fontSize.hsp,
        lineHeight = lineHeight,
        fontFamily = font,
        fontWeight = FontWeight(400),
        textAlign = TextAlign.Start,
        color     = text1,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    )
}

// Body text: the paragraph ratio of 1.5, in regular or bold weight.
fun typoBody(fontSize : Int) : TextStyle = typoParagraph(fontSize)
/**
 * Returns exactly the same style as typoBody.
 */
fun typoBodyRegular(fontSize : Int) : TextStyle = typoParagraph(fontSize)
/**
 * copy keeps the paragraph line height, color, family and padding setting and changes only the
 * weight, to 700. For example, size 20 gives a bold face with a line height of 30.
 */
fun typoBodyBold(fontSize : Int) : TextStyle = typoParagraph(fontSize).copy(fontWeight = FontWeight(700))

// The feature screens' styles, on the same ratios: extra bold and display headings, main and number
// text as headings, sub text as labels.
fun typoExtra(fontSize : Int) : TextStyle = typoHeading(fontSize).copy(fontWeight = FontWeight(800))
/**
 * Returns the same style as typoExtra: heading ratio 1.25 with weight 800, which selects the extra
 * bold face of min_sans.
 */
fun typoDisplayMain(fontSize : Int) : TextStyle = typoHeading(fontSize).copy(fontWeight = FontWeight(800))
/**
 * Returns typoHeading unchanged: weight 700 and line height 1.25 times the size.
 */
fun typoMain(fontSize : Int) : TextStyle = typoHeading(fontSize)
/**
 * Also returns typoHeading unchanged, so a number styled this way lines up in height with main
 * text of the same size.
 */
fun typoNumber(fontSize : Int) : TextStyle = typoHeading(fontSize)
/**
 * Returns typoLabel unchanged: weight 500 and the 1.25 line ratio.
 */
fun typoSub(fontSize : Int) : TextStyle = typoLabel(fontSize)
