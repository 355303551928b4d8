/*
 * Builds destination content that lists the languages of config.country, with config.language
 * marked. A tap stores a copy of config holding the chosen language through setAppConfig, then
 * pops back. The click lambda is remembered on its four keys, so it is rebuilt only when one of
 * them changes.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.viewmodel2.SettingsViewModel
import settings.AppConfig
import settings.Language
import com.cytavio.kinoriumapp.R

fun LanguagePickerScreen(
    config: AppConfig,
    viewModel: SettingsViewModel,
    navigator: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val languages = config.country.languages
    val selectedIndex = languages.indexOf(config.language)

    val itemNames = languages.mapTo(ArrayList<String>(languages.size)) { language ->
        stringResource(
            when (language) {
                // The when has no else branch, so each Language value needs its own name resource
                // here.
                Language.RU -> R.string.language_name_ru
                Language.UK -> R.string.language_name_uk
                Language.EN -> R.string.language_name_en
            }
        )
    }

    ItemList(
        selectedIndex = selectedIndex,
        list = itemNames,
        onItemClick = remember(viewModel, config, languages, navigator) {
            { index: Int ->
                viewModel.setAppConfig(config.copy(language = languages[index]))
                navigator.popBackStack()
            }
        }
    )
}
