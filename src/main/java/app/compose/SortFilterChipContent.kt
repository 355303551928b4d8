/*
 * Renders clickable annotated text whose size animates as it switches between collapsed and
 * expanded. Collapsed shows at most six lines ending in an ellipsis, and expanded has no line
 * limit. A tap anywhere calls onClick, and the collapsed flag is read anew on each call.
 */
package app.compose

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wrappers.LocalTextStyles
import androidx.compose.animation.animateContentSize
import androidx.navigation.NavController

class SortFilterChipContent(
    private val text: AnnotatedString,
    private val compact: Boolean,
    private val eventHandler: NavController?,
    private val context: Context
) {

    @Composable
    operator fun invoke(
        collapsed: Boolean,
        brush: Brush?,
        onClick: () -> Unit
    ) {
        // compact gives 15 dp of top padding and otherwise 5 dp, while the bottom stays 5 dp
        // either way.
        val verticalPadding = if (compact) 15.dp else 5.dp
        val modifier = Modifier.padding(
            start = 0.dp,
            top = verticalPadding,
            end = 0.dp,
            bottom = 5.dp
        ).animateContentSize()
        val style = LocalTextStyles.current.body.copy(
            brush = brush,
            fontSize = 17.sp,
            letterSpacing = 0.sp,
            lineHeight = 22.sp
        )
        // Int.MAX_VALUE lifts the line cap, so expanded text is never cut off with an ellipsis.
        val maxVisibleCount = if (collapsed) 6 else Int.MAX_VALUE
        // The tapped character offset is ignored, so every tap simply calls onClick.
        val showMoreOrLess = { expand: Int -> onClick.invoke() }
        ClickableText(
            text = text,
            modifier = modifier,
            style = style,
            softWrap = true,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxVisibleCount,
            onClick = showMoreOrLess
        )
    }
}
