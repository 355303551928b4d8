/*
 * Builds the content lambda for a navigation destination that lists every entry of
 * LanguageRegistry.languages by its localized name and marks the entry equal to config.repository.
 * A tap passes the chosen entry to viewModel.updateLocale and then pops the back stack. When no
 * entry matches, indexOf returns -1, so no row is marked.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import settings.AppConfig
import app.viewmodel2.SettingsViewModel
import settings.LanguageRegistry

fun LanguageListScreen(
    config: AppConfig,
    viewModel: SettingsViewModel,
    navigator: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val languages = LanguageRegistry.languages
    val selectedIndex = languages.indexOf(config.repository)

    val itemNames = languages.mapTo(ArrayList<String>(languages.size)) { language ->
        stringResource(language.nameRes())
    }

    ItemList(
        selectedIndex = selectedIndex,
        list = itemNames,
        onItemClick = remember(viewModel, config, languages, navigator) {
            { index: Int ->
                viewModel.updateLocale(config, languages[index])
                navigator.popBackStack()
            }
        }
    )
}
