package com.cytavio.kinoriumapp.presentation.view.fragments.settings

import android.app.Activity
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
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.extension.locale
import app.extension.theme
import app.auth4.UserManager
import app.fragments.compose.BaseComposeFragment
import analytics.AnalyticsEvent
import androidx.navigation.fragment.findNavController
import app.auth2.AuthSubmitViewModel2
import app.auth2.RegistrationViewModel
import app.ui.screens.SettingsContentLambda
import app.ui.screens.SettingsNavGraph
import app.ui.screens.SettingsTopBar
import app.viewmodel.PreferencesViewModel
import app.viewmodel.NotificationSettingsViewModel
import app.viewmodel2.LoadUserMovieDataViewModel
import app.viewmodel2.SettingsViewModel
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory
import com.cytavio.kinoriumapp.preferences.Preferences
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseComposeFragment() {

    private val preferences by inject<Preferences>()

    private val settingsViewModel by viewModel<SettingsViewModel>()

    /**
     * The settings pages, by their routes in the settings navigation.
     */
    enum class Page(val route: String) {
        MAIN("settings/overview"),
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

    private val authViewModel by viewModel<AuthSubmitViewModel2>()

    private val profileEditor by viewModel<RegistrationViewModel>()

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
        // The values are read here, so a change rebuilds the settings graph with the new ones.
        val user = settingsViewModel.user.collectAsState().value
        // The stored preference values are the initial state, so the first frame shows the saved
        // choices before the flows emit.
        val localization = settingsViewModel.localizationFlow.collectAsState(preferences.locale().value).value
        val theme = settingsViewModel.themeFlow.collectAsState(preferences.theme().value).value
        val versionNames = remember { mutableStateOf(settingsViewModel.getVersionName(requireContext())) }
        // The feedback page's send button is enabled while its e-mail is not blank.
        val feedbackEnabled = remember { mutableStateOf(false) }
        // The e-mail is read only on first composition, so later user changes don't overwrite what
        // was typed. The text starts empty.
        val feedback = remember { mutableStateOf(user.email to "") }
        val navigation = rememberUpdatedState<(NavGraphBuilder) -> Unit> { builder ->
            builder.SettingsNavGraph(
                user, versionNames.value, settingsViewModel, localization, theme, navController,
                notificationSettingsViewModel,
                {
                    if (settingsViewModel.user.value.id == 0) {
                        startActivity(Intent(requireContext(), AuthActivity::class.java))
                    } else {
                        // Runs in the view model's scope, so it is not cancelled with the composition.
                        settingsViewModel.viewModelScope.launch {
                            settingsViewModel.logout()
                        }
                    }
                },
                authViewModel,
                // A find-friends source connects as the friend search's sign-in.
                { type -> authViewModel.signIn(AnalyticsEvent.FIND_FRIENDS, type, context) },
                findNavController(),
                profileEditor,
                feedback,
                { feedbackEnabled.value = it },
                importViewModel,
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

// The settings pages the main settings page leads to, by their routes.

internal fun NavController.findFriends() = navigate(SettingsFragment.Page.FIND_FRIENDS.route)

internal fun NavController.editProfile() = navigate(SettingsFragment.Page.EDIT_PROFILE.route)

internal fun NavController.importVotes() = navigate(SettingsFragment.Page.IMPORT.route)

internal fun NavController.country() = navigate(SettingsFragment.Page.COUNTRY.route)

internal fun NavController.language() = navigate(SettingsFragment.Page.LANGUAGE.route)

internal fun NavController.feedback() = navigate(SettingsFragment.Page.FEEDBACK.route)

/**
 * The notification settings of a category are the account's, so a guest is asked to sign in
 * first; the page opens only once signed in. NEWS_EMAIL has no page of its own.
 */
internal fun NavController.subscriptionSettings(scope: CoroutineScope, activity: Activity, category: SubscriptionCategory) {
    val tab = when (category) {
        SubscriptionCategory.PUSH -> SettingsFragment.Tab.PUSH_NOTIFICATIONS
        SubscriptionCategory.EMAIL -> SettingsFragment.Tab.EMAIL_NOTIFICATIONS
        SubscriptionCategory.NEWS_EMAIL -> return
    }
    scope.launch {
        val userManager = KoinJavaComponent.get<UserManager>(UserManager::class.java)
        if (userManager.showAuthDialog(activity, R.string.auth_needed_notification_settings)) {
            navigate(tab.route)
        }
    }
}
