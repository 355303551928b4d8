/*
 * Renders a bottom-arranged, horizontally centered column of up to three single-line texts: an
 * optional prefix, a required counter and an optional suffix. Each text uses the caller's color or
 * size when one is specified and otherwise falls back to a resource color and a fixed size. All
 * three load the same font pair through loadFontFamily, which returns a FontFamily only when a
 * typeface could be obtained.
 */
package app.ui

import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.extension.getFontOrDefault
import com.cytavio.kinoriumapp.R

/**
 * Arrangement.Bottom pushes the texts to the bottom edge when the column has more height than they
 * need, so a missing prefix still leaves the counter and suffix at the bottom.
 */
@Composable
fun CounterTitle(
    modifier: Modifier,
    prefixText: String? = null,
    customPrefixFontSize: TextUnit = TextUnit.Unspecified,
    customPrefixColor: Color = Color.Unspecified,
    suffixText: String?,
    customTitleFontSize: TextUnit = TextUnit.Unspecified,
    customSuffixColor: Color = Color.Unspecified,
    counterText: AnnotatedString,
    customCounterFontSize: TextUnit = TextUnit.Unspecified,
    customCounterTextColor: Color = Color.Unspecified,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Bottom,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // Unspecified colors and sizes fall back to the defaults below.
    prefixText?.let { // prefix
        // For example, customPrefixFontSize = 13.sp is used as given, while TextUnit.Unspecified
        // gives 11.sp; the color falls back to white50 the same way, and text too long for one
        // line ends in an ellipsis.
        Text(
            text = it,
            color = if (customPrefixColor != Color.Unspecified) customPrefixColor else colorResource(R.color.white50),
            fontSize = if (customPrefixFontSize != TextUnit.Unspecified) customPrefixFontSize else 11.sp,
            fontFamily = loadFontFamily(frontId = R.font.pt_sans_narrow_dl,
                backContentId = R.font.pt_sans_narrow),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
    // The counter always renders, even when counterText is empty, and its defaults are 25 sp and
    // white90, larger than the 11 sp prefix and suffix.
    Text( // counter
        text = counterText,
        color = if (customCounterTextColor != Color.Unspecified) customCounterTextColor else colorResource(
            R.color.white90),
        fontSize = if (customCounterFontSize != TextUnit.Unspecified) customCounterFontSize else 25.sp,
        fontFamily = loadFontFamily(frontId = R.font.pt_sans_narrow_dl,
            backContentId = R.font.pt_sans_narrow),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
    // Despite its name, customTitleFontSize sizes this suffix, while customSuffixColor sets its
    // color.
    suffixText?.let { // suffix
        Text(
            text = it,
            color = if (customSuffixColor != Color.Unspecified) customSuffixColor else colorResource(
                R.color.white50),
            fontSize = if (customTitleFontSize != TextUnit.Unspecified) customTitleFontSize else 11.sp,
            fontFamily = loadFontFamily(frontId = R.font.pt_sans_narrow_dl,
                backContentId = R.font.pt_sans_narrow),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Passes the front font ID, the context and the fallback ID to getFontOrDefault and wraps a
 * non-null typeface in a FontFamily; a null typeface yields null, so the calling Text keeps the
 * font family from its style.
 */
@Composable
fun loadFontFamily(@FontRes frontId: Int, @FontRes backContentId: Int): FontFamily? {
    val context = LocalContext.current

    // This is called on every composition of each Text that uses it, and nothing is remembered
    // between calls.
    val typeface: Typeface? = getFontOrDefault(frontId, context, backContentId)

    return typeface?.let { FontFamily(it) }
}
