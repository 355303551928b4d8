/*
 * Lays out one full-width settings row as a surface-coloured Row that holds the caller's leading
 * slot, a weighted title and value column, and an optional end arrow.
 */
package app.ui.screens

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.iconColor
import app.theme.secondaryTextColor
import com.cytavio.kinoriumapp.R

/**
 * Settings row with optional leading content, a title, an optional value line under it and an
 * optional trailing arrow. The caller's modifier comes after the row's background.
 */
@Composable
fun SettingsRow(
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified,
    @StringRes valueRes: Int? = null,
    showArrow: Boolean = false,
    leading: (@Composable RowScope.() -> Unit)? = null,
) {
    // The surface background is set before the caller's modifier, so padding passed in moves the
    // content inward while the surface colour still fills the whole row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Invoked with the RowScope receiver so the leading content can use weight or align; when
        // it is null the title starts right at the column's 15dp padding.
        leading?.invoke(this)
        // weight(1f) gives the column all width left over by the leading content and the arrow,
        // which pushes the arrow to the end edge; the 15dp padding applies on every side inside
        // that space.
        Column(modifier = Modifier.weight(1f).padding(15.dp)) {
            // With the default Color.Unspecified, Text falls back to the bodyLarge style's colour
            // or the current content colour.
            Text(
                text = stringResource(titleRes),
                color = textColor,
                style = MaterialTheme.typography.bodyLarge,
            )
            // With no valueRes the row's height comes from the title line alone.
            if (valueRes != null) {
                Text(
                    text = stringResource(valueRes),
                    color = MaterialTheme.colorScheme.secondaryTextColor(),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // The arrow has no content description, so accessibility services skip it; only its end
        // side gets padding.
        if (showArrow) {
            Icon(
                painterResource(R.drawable.ic_accessory_arrow),
                null,
                Modifier.padding(end = 6.5.dp),
                tint = MaterialTheme.colorScheme.iconColor(),
            )
        }
    }
}
