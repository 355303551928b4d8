/*
 * Click handler for a country list. The clicked index picks the country and that country's first
 * language, the view model receives the updated config, and the screen pops back.
 */
package app.ui.screens

import androidx.navigation.NavController
import settings.AppConfig
import settings.LanguageRegistry
import app.viewmodel2.SettingsViewModel
import kotlin.enums.EnumEntries

class CountrySelectLambda(
    val viewModel: SettingsViewModel,
    val selected: AppConfig,
    val countries: EnumEntries<LanguageRegistry>,
    val navController: NavController
) : Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        // p1 must be a valid index into countries, such as the position of the tapped row.
        val country = countries[p1]
        // A newly chosen country starts with its first language
        val language = countries[p1].languages.first()
        // copy keeps every other setting from the current config.
        val config = selected.copy(country = country, language = language)

        viewModel.setAppConfig(config)
        navController.popBackStack()
    }
}
