package app.navigation

import app.extension.theme
import app.extension.toNightModeValue
import com.cytavio.kinoriumapp.MainActivity

suspend fun MainActivity.initAppThemeCoroutine() {
    val preferences = getPreferences()
    // Converts the stored theme preference into the value the night-mode setter expects.
    val theme = preferences.theme().read().toNightModeValue()
    // Apply the stored theme as the default night mode
    k.h_2.v(theme)
}
