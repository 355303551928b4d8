package com.cytavio.kinoriumapp.presentation.view.fragments.settings

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.extension.locale
import app.extension.theme
import app.fragments.compose.BaseComposeFragment
import app.model.DisabledSetting
import app.viewmodel2.SettingsViewModel
import prefs.PreferenceState
import com.cytavio.kinoriumapp.preferences.Preferences
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseComposeFragment() {

    private val preferences by inject<Preferences>()

    private val settingsViewModel by viewModel<SettingsViewModel>()

    /**
     * The settings pages, by their routes in the settings navigation.
     */
    enum class Page(val route: String) {
        MAIN("settings"),
        FIND_FRIENDS("settings/find_friends"),
        EDIT_PROFILE("settings/edit_profile"),
        LANGUAGE("settings/language"),
        COUNTRY("settings/country"),
        FEEDBACK("settings/feedback"),
        IMPORT("settings/import"),
    }

    /**
     * The notification settings pages, one per subscription category.
     */
    enum class Tab(val route: String) {
        PUSH_NOTIFICATIONS("settings/push_notifications"),
        EMAIL_NOTIFICATIONS("settings/email_notifications"),
    }

    @Composable
    override fun renderContent() {
        val user by settingsViewModel.user.collectAsState()
        // The stored preference values are the initial state, so the first frame shows the saved
        // choices before the flows emit.
        val localization by settingsViewModel.localizationFlow.collectAsState(preferences.locale().value)
        val theme by settingsViewModel.themeFlow.collectAsState(preferences.theme().value)
        val versionNames = remember { settingsViewModel.getVersionName(requireContext()) }
        SettingsScreen(
            user = user,
            versionNames = versionNames,
            isRandomMovieEnabled = PreferenceState.observe(preferences.randomMovieEnabled),
            isAnimationEnabled = PreferenceState.observe(preferences.characterAnimationEnabled),
            isTrailerEnabled = PreferenceState.observe(preferences.trailerOnRotation),
            country = localization.country,
            language = localization.language,
            theme = theme,
            navController = findNavController(),
            onNewsEmailChange = settingsViewModel::setNewsEmailSubscribed,
            onLoginClick = {
                if (settingsViewModel.user.value.id == 0) {
                    startActivity(Intent(requireContext(), AuthActivity::class.java))
                } else {
                    // Runs in the view model's scope, so it is not cancelled with the composition.
                    settingsViewModel.viewModelScope.launch {
                        settingsViewModel.logout()
                    }
                }
            },
            onSeriesEpisodesChange = { settingsViewModel.updateSetting(DisabledSetting.SERIES_EPISODES, it) },
            onCriticsEventsChange = { settingsViewModel.updateSetting(DisabledSetting.CRITICS, it) },
            onAnonymousEventsChange = { settingsViewModel.updateSetting(DisabledSetting.ANONYMOUS_EVENTS, it) },
            onUpdateIsPrivate = settingsViewModel::updateIsPrivate,
            onThemeChange = settingsViewModel::setTheme,
            // Linking an account needs the social sign-in, which is not in the build; a switch turned
            // off unlinks the account.
            onExportTypeChange = { type, checked -> if (!checked) settingsViewModel.unlinkExport(type) },
        )
    }
}
