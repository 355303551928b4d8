package app.ui.text

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.extension.nonInteractiveClickable
import app.person.PersonContent
import app.person.rememberToggleState
import app.person.toggle

/**
 * A long text shown folded until tapped (the Kotlin of app/movie/ui/RatingBlock.java). [content]
 * draws the text: whether it is folded, the brush fading its end while folded (null unfolded), and
 * the toggle. Only an expandable text that overflows [maxLines] at the given width starts folded,
 * and only then does a tap unfold it.
 */
@Composable
fun ExpandableText(
    text: AnnotatedString,
    constraints: Constraints,
    modifier: Modifier = Modifier,
    isExpandable: Boolean = true,
    maxLines: Int = 6,
    color: Color = MaterialTheme.colorScheme.onBackground,
    isClickable: Boolean = true,
    content: @Composable (Boolean, Brush?, () -> Unit) -> Unit
) {
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    val overflowing = remember(text, constraints, isExpandable, density) {
        isExpandable && textMeasurer.measure(text, maxLines = maxLines, constraints = constraints, density = density).hasVisualOverflow
    }
    val collapsed = rememberToggleState(overflowing)
    val brush = remember(color) { Brush.verticalGradient(listOf(color, color, color.copy(alpha = 0.25f))) }
    val toggle = remember(collapsed) { { collapsed.value = !collapsed.value } }
    // A tap on the folded text unfolds it; the content's toggle folds it again.
    Box(Modifier.nonInteractiveClickable(isClickable && overflowing) { if (collapsed.value) collapsed.toggle() }) {
        PersonContent(modifier.padding(end = 30.dp), collapsed, { content(collapsed.value, if (collapsed.value) brush else null, toggle) })
    }
}
