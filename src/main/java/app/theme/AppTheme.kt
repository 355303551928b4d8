package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * The app's Compose theme: Material's light or dark colours as the activity's night mode (the
 * DayNight AppTheme, set from the settings page's choice) says, so the themed colours follow it.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val dark = isSystemInDarkTheme()
    androidx.compose.material3.MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
        androidx.compose.material.MaterialTheme(colors = if (dark) darkColors() else lightColors(), content = content)
    }
}
