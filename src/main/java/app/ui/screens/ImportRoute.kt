package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.ImportSettingsScreen
import f6.d0_2

/**
 * The import screen needs only the navigator; nothing is read from the back stack entry.
 */
class ImportRoute(
    private val importNavigator: d0_2
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        ImportSettingsScreen(importNavigator)
    }
}
