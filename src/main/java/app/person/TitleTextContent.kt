/*
 * Produces ColumnScope content for a full-width, centred, 16sp medium-weight section title whose
 * colours follow highlighted. Highlighted titles use the surface content colour on the main
 * background; other titles use the secondary text colour on the secondary background.
 */
package app.person

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import app.theme.secondaryBackground
import app.theme.secondaryTextColor

/**
 * Colours are read from MaterialTheme on each composition, so a theme change recolours the title.
 * The background modifier comes before the padding, so the fill also covers the 15dp above and
 * below the text.
 */
fun TitleTextContent(
    titleRes: Int,
    highlighted: Boolean
): @Composable ColumnScope.() -> Unit = {
    val awardsTitle = stringResource(titleRes)
    val color = if (highlighted) {
        // Text and background hinge on the same flag, so they always switch together.
        MaterialTheme.colors.onSurface
    } else {
        MaterialTheme.colors.secondaryTextColor()
    }
    val background = if (highlighted) {
        MaterialTheme.colors.background
    } else {
        MaterialTheme.colors.secondaryBackground
    }
    Text(
        awardsTitle,
        modifier = Modifier
            .background(background)
            .padding(vertical = 15.dp)
            .fillMaxWidth(),
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )
}
