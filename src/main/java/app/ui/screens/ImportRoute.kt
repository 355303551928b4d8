/*
 * Navigation destination that shows the import settings screen, passing it the navigation
 * controller this route was built with.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.ImportSettingsScreen
import androidx.navigation.NavHostController

class ImportRoute(
    private val importNavigator: NavHostController
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        ImportSettingsScreen(importNavigator)
    }
}
