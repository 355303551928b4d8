/*
 * Shows a scrollable settings list with one clickable row for each ImportRequest value, in the
 * order the values are declared. Each row gets its title from a string resource chosen by the when
 * below, and its click handler is an ImportNavigation built from the nav controller and that
 * value.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.cytavio.kinoriumapp.R
import app.model.ImportRequest
import androidx.compose.foundation.layout.Spacer
import app.ui.screens.ImportNavigation
import app.ui.screens.SettingsRow
import widgets.SettingsDivider

@Composable
fun ImportSettingsScreen(navController: NavHostController) {
    Column(modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxSize()) {
        Spacer(Modifier.height(15.dp))
        // This divider sits above the first row, and each row adds its own divider below itself.
        SettingsDivider()
        ImportRequest.values().forEach {
            // This when has no else branch, so adding an ImportRequest value stops compilation
            // until a title resource is mapped here.
            val goToTitle = when (it) {
                ImportRequest.KINOPOISK_RATING -> R.string.settings_cell_import_kp
                ImportRequest.IMDB_RATING -> R.string.settings_cell_import_imdb
                ImportRequest.MY_SHOWS -> R.string.settings_cell_import_my_shows
                ImportRequest.MUST_WATCH -> R.string.settings_cell_import_must
                ImportRequest.IMPORT_LETTERBOXD -> R.string.settings_cell_import_letterboxd
            }
            // Keying remember on the controller and the value keeps the same handler across
            // recompositions and builds a new one only when either changes.
            val onClickGoTo = remember(navController, it) { ImportNavigation(navController, it) }
            SettingsRow(
                titleRes = goToTitle,
                modifier = Modifier.clickable(onClick = onClickGoTo),
                showArrow = true,
            )
            SettingsDivider()
        }
        SettingsDivider()
    }
}
