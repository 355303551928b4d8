package app.ui.text

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints

/**
 * A long text shown collapsed until tapped. [content] draws the text: collapsed or not, the brush
 * (fading out the last line while collapsed text overflows at the given width), and the tap that
 * expands or collapses it. Text that is not [isExpandable] stays expanded.
 */
@Composable
fun ExpandableText(
    text: AnnotatedString,
    constraints: Constraints,
    isExpandable: Boolean,
    content: @Composable (Boolean, Brush, () -> Unit) -> Unit
) {
    var collapsed by rememberSaveable { mutableStateOf(isExpandable) }
    val color = LocalContentColor.current
    val overflows = collapsed && rememberTextMeasurer().measure(text, constraints = constraints, maxLines = 6).hasVisualOverflow
    val brush = if (overflows) Brush.verticalGradient(0.8f to color, 1f to Color.Transparent) else SolidColor(color)
    content(collapsed, brush) { if (isExpandable) collapsed = !collapsed }
}
