/*
 * Shows a movie's synopsis as expandable text sized to the screen width minus the horizontal
 * padding. The text gets a fixed line height, font size and letter spacing. It is then handed to
 * ExpandableText with fixed-width constraints so lines can be measured, and each display state is
 * drawn through InfoRowItem.
 */
package app.movie.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.ExpandableText
import com.cytavio.kinoriumapp.domain.entities.Movie

internal class SynopsisTextContent(
    private val contentPadding: PaddingValues,
    private val movieState: State<Movie>,
    private val horizontalPadding: Dp
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val density = LocalDensity.current
        val config = LocalConfiguration.current
        // Rebuilt on every composition from the current synopsis. The two pushed styles are never
        // popped, so they cover all of the appended text.
        val text = buildAnnotatedString {
            pushStyle(ParagraphStyle(lineHeight = 20.sp))
            pushStyle(
                SpanStyle(
                    fontSize = 15.sp,
                    letterSpacing = 0.sp
                )
            )
            val synopsis = movieState.value
                .synopsis
            append(synopsis)
        }
        // Example: a screen 360 dp wide with 16 dp padding gives 328 dp, rounded to whole pixels
        // at the current density. The value is recomputed when density or screen width changes.
        val constraints = remember(density, config.screenWidthDp) {
            // Screen width without the horizontal padding on both sides
            val width = with(density) {
                (config.screenWidthDp.dp - horizontalPadding * 2).roundToPx()
            }
            Constraints.fixedWidth(width)
        }
        // The lambda receives the collapsed flag, a brush and a toggle callback, and forwards them
        // with the styled text to InfoRowItem.
        ExpandableText(
            text,
            constraints,
            Modifier.padding(contentPadding)
        ) { collapsed, brush, toggle -> InfoRowItem(text)(collapsed, brush, toggle, currentComposer, 0) }
    }
}
