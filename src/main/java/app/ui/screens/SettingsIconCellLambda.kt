package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.iconGradientEnd
import app.theme.iconGradientStart

/**
 * Returns a RowScope content lambda that draws the given drawable as a 32 dp circular icon over a
 * two-color linear gradient, inset 15 dp from the row start.
 */
fun SettingsIconCellLambda(iconRes: Int): @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 15.dp)
            .size(32.dp)
            .background(
                Brush.linearGradient(
                    listOf(
                        MaterialTheme.colorScheme.iconGradientStart(),
                        MaterialTheme.colorScheme.iconGradientEnd()
                    )
                ),
                CircleShape
            ),
        contentScale = ContentScale.Inside
    )
}
