package app.navigation

import androidx.appcompat.app.AppCompatDelegate
import app.extension.theme
import app.extension.toNightModeValue
import com.cytavio.kinoriumapp.MainActivity

suspend fun MainActivity.initAppThemeCoroutine() {
    val preferences = this.preferences
    // Converts the stored theme preference into the value the night-mode setter expects.
    val theme = preferences.theme().read().toNightModeValue()
    // Apply the stored theme as the default night mode
    AppCompatDelegate.setDefaultNightMode(theme)
}
