/*
 * Provides two small caption surfaces for the movie list: a clickable caption with an arrow that
 * shows an open or closed state, and a plain caption. Both take an optional fixed width and
 * default to the theme's primaryContainer background.
 */
package movielist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.extension.hairlineBorder
import theme.primaryContainer

@Composable
internal fun ArrowTextButton(
    text: String,
    enabled: Boolean,
    onArrowClick: () -> Unit,
    modifier: Modifier,
    color: Color = MaterialTheme.colors.primaryContainer,
    width: Dp? = null,
) {
    // The click handler goes on the caller's modifier before any width is set, so the fixed width
    // applies to the clickable area. With width null, the surface keeps the caller's sizing.
    var buttonModifier = modifier.clickable(onClick = onArrowClick)
    if (width != null) {
        buttonModifier = buttonModifier.width(width)
    }
    Surface(
        modifier = buttonModifier.hairlineBorder(bottom = true),
        color = color,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = text)
            // The arrow points up while enabled is true and down otherwise. A null
            // contentDescription keeps the icon out of accessibility announcements, so the text
            // alone labels the button.
            Icon(
                imageVector = if (enabled) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = null,
            )
        }
    }
}

@Composable
fun TextCaption(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primaryContainer,
    width: Dp? = null,
) {
    Surface(
        modifier = if (width != null) modifier.width(width) else modifier,
        color = color,
    ) {
        Text(text = text)
    }
}
