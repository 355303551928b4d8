/*
 * Click handler for a language list: the index picks a language, only the language in the current
 * config changes, and the screen then pops back.
 */
package app.ui.screens

import androidx.navigation.NavController
import settings.AppConfig
import settings.Language
import app.viewmodel2.SettingsViewModel

class LanguageSelectLambda(
    val viewModel: SettingsViewModel,
    val selected: AppConfig,
    val languages: List<Language>,
    val navController: NavController
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        viewModel.setAppConfig(
            selected.copy(
                language = languages[p1]
            )
        )
        navController.popBackStack()
    }
}
