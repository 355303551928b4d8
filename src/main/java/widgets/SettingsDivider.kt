/*
 * Draws a half-dp horizontal rule in the colour scheme's separator colour, meant to sit between
 * neighbouring settings rows.
 */
package widgets

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import colors.separatorColor

/**
 * The thin line between two settings rows.
 */
@Composable
fun SettingsDivider() {
    HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.separatorColor())
}
