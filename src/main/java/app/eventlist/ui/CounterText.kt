/*
 * Renders a centred counter line, optionally followed by a smaller subtitle line, stacked in a
 * full-width column. Both lines share one font family that is resolved once per composition from
 * the current context. Each line is cut to a single line with an ellipsis, so long values never
 * wrap and the block keeps a fixed height per line.
 */
package app.eventlist.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.extension.getFontOrDefault
import com.cytavio.kinoriumapp.R

@Composable
fun CounterText(
    modifier: Modifier,
    textSize: TextUnit = 11.sp,
    background: Color = colorResource(R.color.white50),
    subtitleText: String?,
    subtitleTextSize: TextUnit = 11.sp,
    subtitleColor: Color,
    counterText: String,
    titleTextSize: TextUnit = 25.sp,
    counterColor: Color,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        val context = LocalContext.current
        // The two font resource ids are handed to getFontOrDefault, whose result is nullable; it
        // is read inside the column content so it uses the context of the current composition.
        val roboto = getFontOrDefault(R.font.pt_sans_narrow_dl, context, R.font.pt_sans_narrow)
        // When no font comes back, fontFamily stays null and each Text falls back to the font
        // family of its default text style.
        val fontFamily = roboto?.let { FontFamily(it) }

        // The counter line is sized by titleTextSize (25.sp unless given), which keeps it well
        // above the 11.sp subtitle default.
        Text(
            text = counterText,
            modifier = Modifier.fillMaxWidth(),
            color = counterColor,
            textAlign = TextAlign.Center,
            fontSize = titleTextSize,
            fontFamily = fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The subtitle line is shown only when there is a subtitle
        if (subtitleText != null) {
            // Styled like the counter line except for colour and size, so both lines share
            // alignment, font and truncation.
            Text(
                text = subtitleText,
                modifier = Modifier.fillMaxWidth(),
                color = subtitleColor,
                textAlign = TextAlign.Center,
                fontSize = subtitleTextSize,
                fontFamily = fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
