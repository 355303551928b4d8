/*
 * Draws one compact label whose colours default to the theme's secondary text and secondary
 * background.
 */
package movielist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.secondaryBackground
import app.theme.secondaryText

/**
 * A short one-line tag (age rating, 3D, series, premiere...) on a small rounded background.
 */
@Composable
fun TagBadge(
    text: String,
    textColor: Color = MaterialTheme.colorScheme.secondaryText,
    backgroundColor: Color = MaterialTheme.colorScheme.secondaryBackground,
) {
    // Background is applied before padding, so the colour fills the 4 dp and 1 dp inset around the
    // text; maxLines 1 keeps longer text to a single line.
    Text(
        text = text,
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(3.dp))
            .padding(horizontal = 4.dp, vertical = 1.dp),
        color = textColor,
        fontSize = 10.sp,
        letterSpacing = 0.sp,
        maxLines = 1
    )
}
