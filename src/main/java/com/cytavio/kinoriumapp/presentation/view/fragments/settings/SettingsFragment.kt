package com.cytavio.kinoriumapp.presentation.view.fragments.settings

import android.content.Intent
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.extension.locale
import app.extension.theme
import app.fragments.compose.BaseComposeFragment
import app.ui.screens.SettingsContentLambda
import app.ui.screens.SettingsTopBar
import app.viewmodel.PreferencesViewModel
import app.viewmodel.NotificationSettingsViewModel
import app.viewmodel2.LoadUserMovieDataViewModel
import app.viewmodel2.SettingsViewModel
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

    private val notificationSettingsViewModel by viewModel<NotificationSettingsViewModel>()

    private val feedbackViewModel by viewModel<PreferencesViewModel>()

    private val importViewModel by viewModel<LoadUserMovieDataViewModel>()

    /**
     * The settings pages are destinations of the settings navigation's own NavHost: the main page
     * first, the pages its rows open above it, and back returns to it.
     */
    @Composable
    override fun renderContent() {
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        val navController = rememberNavController()
        val backStackEntry by navController.currentBackStackEntryAsState()
        // Null until the navigation has a destination, or when the route is no Page's.
        val currentPage = SettingsFragment.Page.entries.firstOrNull { backStackEntry?.destination?.route == it.route }
        val user = settingsViewModel.user.collectAsState()
        // The stored preference values are the initial state, so the first frame shows the saved
        // choices before the flows emit.
        val localization = settingsViewModel.localizationFlow.collectAsState(preferences.locale().value)
        val theme = settingsViewModel.themeFlow.collectAsState(preferences.theme().value)
        val versionNames = remember { mutableStateOf(settingsViewModel.getVersionName(requireContext())) }
        // The feedback page's send button is enabled while its e-mail is not blank.
        val feedbackEnabled = remember { mutableStateOf(false) }
        // The e-mail is read only on first composition, so later user changes don't overwrite what
        // was typed. The text starts empty.
        val feedback = remember { mutableStateOf(user.value.email to "") }
        val navigation = rememberUpdatedState<(NavGraphBuilder) -> Unit> { builder ->
            builder.settingsNavigation(
                settingsViewModel = settingsViewModel,
                notificationSettingsViewModel = notificationSettingsViewModel,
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
                navController = navController,
                localization = localization,
                theme = theme,
                user = user,
                versionName = versionNames,
                feedback = feedback,
                feedbackEnabled = feedbackEnabled,
                importSource = importViewModel,
            )
        }
        Scaffold(
            topBar = {
                currentPage?.let {
                    SettingsTopBar(it, scope, feedbackViewModel, context, navController, feedbackEnabled, feedback)()
                }
            },
            content = SettingsContentLambda(navController, navigation)
        )
    }
}
