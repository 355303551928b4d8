package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.viewmodel2.SettingsViewModel
import settings.AppConfig
import settings.LanguageRegistry

/**
 * Lists the countries the app is set up for, with config's country marked. Picking one keeps it
 * (with its first language) and goes back.
 */
@Composable
fun CountryPicker(
    config: AppConfig,
    viewModel: SettingsViewModel,
    navController: NavController
) {
    val countries = LanguageRegistry.entries
    val itemNames = countries.mapTo(ArrayList<String>(countries.size)) { stringResource(it.titleRes) }
    ItemList(
        selectedIndex = countries.indexOf(config.country),
        list = itemNames,
        onItemClick = remember(viewModel, config, navController) {
            CountrySelectLambda(viewModel, config, countries, navController)
        }
    )
}
