/*
 * Draws settings rows with a title, an optional caption and a switch, plus a variant bound to a
 * MutableState. BoundSettingsSwitch passes the state's value as checked and writes each toggle
 * back into it, so the row redraws with the new value.
 */
package app.compose3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cytavio.kinoriumapp.R
import app.theme.secondaryTextColor

/**
 * The default modifier carries the background, the 44 dp minimum height and the padding, so a
 * caller's own modifier replaces all three, and backgroundColor then has no effect.
 */
@Composable
fun SettingsSwitch(
    title: String,
    subtitle: String? = "",
    checked: Boolean,
    backgroundColor: Color = MaterialTheme.colors.background,
    modifier: Modifier = Modifier.background(backgroundColor).heightIn(min = 44.dp).padding(horizontal = 15.dp),
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.subtitle1
            )

            // A null, empty or blank subtitle, including the default empty string, adds no caption
            // line.
            if (!subtitle.isNullOrBlank()) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colors.secondaryTextColor(),
                    style = MaterialTheme.typography.caption
                )
            }
        }

        val colors = MaterialTheme.colors
        val surface = colorResource(R.color.gray3)
        val onSurface = colorResource(R.color.gray8)
        // Light themes take the checked thumb color from a color resource, dark themes from the
        // secondary color.
        val secondaryVariant = if (MaterialTheme.colors.isLight) {
            colorResource(R.color.yellow2)
        } else {
            MaterialTheme.colors.secondary
        }
        // The switch takes its thumb and track colors from these theme slots
        MaterialTheme(
            colors = colors.copy(
                secondaryVariant = secondaryVariant,
                surface = surface,
                onSurface = onSurface
            )
        ) {
            // Material's switch reads secondaryVariant for the checked thumb, surface for the
            // unchecked thumb and onSurface for the unchecked track; the overridden theme applies
            // only to this switch.
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled
            )
        }
    }
}

@Composable
fun BoundSettingsSwitch(
    state: MutableState<Boolean>,
    title: String,
    subtitle: String,
    backgroundColor: Color = MaterialTheme.colors.background,
    enabled: Boolean = true,
) {
    SettingsSwitch(
        title = title,
        subtitle = subtitle,
        checked = state.value,
        backgroundColor = backgroundColor,
        enabled = enabled,
        onCheckedChange = { state.value = it }
    )
}
