package app.movie.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints

/**
 * Lays the text out at the constraints' fixed width before the content draws it there, so the
 * item takes the text's full height from its first measure.
 */
@Composable
fun ConstrainedText(
    text: AnnotatedString,
    constraints: Constraints,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    val height = remember(text, constraints, density) {
        with(density) { textMeasurer.measure(text, constraints = constraints).size.height.toDp() }
    }
    val width = with(density) { constraints.maxWidth.toDp() }
    Box(modifier.width(width).heightIn(min = height)) { content() }
}
