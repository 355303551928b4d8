package movielist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.person.ToggleIdAction
import app.theme.danger
import app.wrappers.LocalColors

/**
 * Lazy list item that draws an ArrowTextButton; the LazyItemScope receiver is not used.
 */
internal class TextFieldItemContent(
    private val enabled: Boolean,
    private val fieldValue: ToggleIdAction,
    private val title: String,
    private val modifier: Modifier,
    private val color: Color,
    private val textStyle: v3.g_2
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // An unspecified color falls back to the theme color
        val resolvedColor = if (color == Color.Unspecified) {
            // Read from the composition local, so the fallback follows the current theme colors.
            danger(LocalColors.current)
        } else {
            color
        }

        ArrowTextButton(
            title = title,
            enabled = enabled,
            fieldValue = fieldValue,
            modifier = modifier,
            color = resolvedColor,
            textStyle = textStyle
        )
    }
}
