/*
 * Lazy-list item content that draws an ArrowTextButton with the stored title, enabled flag, arrow
 * action, modifier and width, after it picks the color.
 */
package movielist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.person.ToggleIdAction
import app.theme.danger

internal class TextFieldItemContent(
    private val enabled: Boolean,
    private val fieldValue: ToggleIdAction,
    private val title: String,
    private val modifier: Modifier,
    private val color: Color,
    private val width: Dp?
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // An unspecified color falls back to the theme color
        val resolvedColor = if (color == Color.Unspecified) {
            // danger reads MaterialTheme.colors, so the fallback follows whichever theme is in
            // effect where this is composed.
            danger(MaterialTheme.colors)
        } else {
            color
        }

        // A null width is passed through as is.
        ArrowTextButton(
            text = title,
            enabled = enabled,
            onArrowClick = fieldValue,
            modifier = modifier,
            color = resolvedColor,
            width = width
        )
    }
}
