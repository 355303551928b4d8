package com.cytavio.kinoriumapp.presentation.view.fragments.settings

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.auth2.RegistrationViewModel
import app.auth4.UserManager
import app.editprofile.SubscriptionCategorySection
import app.extension.pushSubscriptionTypes
import app.model.DisabledSetting
import app.model.User
import app.ui.screens.CountryPicker
import app.ui.screens.EditProfile
import app.ui.screens.ExternalFriends
import app.ui.screens.FindFriends
import app.ui.screens.SettingsNavLambda
import app.auth2.AuthSubmitViewModel2
import app.extension.parseExternalType
import app.ui.screens.FeedbackRoute
import app.ui.screens.ImportRoute
import app.ui.screens.ImportTypeRoute
import app.ui.screens.LanguagePickerScreen
import app.viewmodel.NotificationSettingsViewModel
import app.viewmodel2.LoadUserMovieDataViewModel
import app.viewmodel2.SettingsViewModel
import com.cytavio.domain.entities.Theme
import prefs.PreferenceState
import settings.AppConfig
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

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

/**
 * The settings pages of the settings navigation, by their routes: the main page first, then the
 * pages its rows open. The states are read inside the pages, so a change recomposes the page that
 * shows it.
 */
internal fun NavGraphBuilder.settingsNavigation(
    settingsViewModel: SettingsViewModel,
    notificationSettingsViewModel: NotificationSettingsViewModel,
    onLoginClick: () -> Unit,
    navController: NavHostController,
    localization: State<AppConfig>,
    theme: State<Theme>,
    user: State<User>,
    versionName: State<List<Pair<String, Boolean>>>,
    feedback: MutableState<Pair<String, String>>,
    feedbackEnabled: MutableState<Boolean>,
    importSource: LoadUserMovieDataViewModel,
) {
    composable(SettingsFragment.Page.MAIN.route) {
        val preferences = settingsViewModel.preferences
        SettingsScreen(
            user = user.value,
            versionNames = versionName.value,
            isRandomMovieEnabled = PreferenceState.observe(preferences.randomMovieEnabled),
            isAnimationEnabled = PreferenceState.observe(preferences.characterAnimationEnabled),
            isTrailerEnabled = PreferenceState.observe(preferences.trailerOnRotation),
            country = localization.value.country,
            language = localization.value.language,
            theme = theme.value,
            navController = navController,
            onNewsEmailChange = settingsViewModel::setNewsEmailSubscribed,
            onLoginClick = onLoginClick,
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
    composable(SettingsFragment.Tab.PUSH_NOTIFICATIONS.route) {
        val pushTypes = settingsViewModel.preferences.pushSubscriptionTypes()
        val subscriptions by pushTypes.flow.collectAsState(pushTypes.value)
        SubscriptionCategorySection(SubscriptionCategory.PUSH, subscriptions, notificationSettingsViewModel::setSubscriptions)
    }
    composable(SettingsFragment.Tab.EMAIL_NOTIFICATIONS.route) {
        SubscriptionCategorySection(SubscriptionCategory.EMAIL, user.value.emailSubscriptionTypes, notificationSettingsViewModel::setSubscriptions)
    }
    composable(SettingsFragment.Page.LANGUAGE.route) { entry ->
        LanguagePickerScreen(localization.value, settingsViewModel, navController)(this, entry)
    }
    composable(SettingsFragment.Page.FEEDBACK.route) { entry ->
        FeedbackRoute(
            feedbackState = feedback,
            feedbackCallback = { feedbackEnabled.value = it }
        ).invoke(entry)
    }
    composable(SettingsFragment.Page.COUNTRY.route) {
        CountryPicker(localization.value, settingsViewModel, navController)
    }
    // friends: the find-friends pages
    composable(SettingsFragment.Page.FIND_FRIENDS.route) {
        FindFriends(navController)
    }
    composable("settings/find_friends_external?type={type}") { entry ->
        // The friend search screens share one view model for the page's lifetime.
        val viewModel = remember { KoinJavaComponent.get<AuthSubmitViewModel2>(AuthSubmitViewModel2::class.java) }
        ExternalFriends(viewModel, entry.arguments?.getString("type").parseExternalType(), navController)
    }
    composable("settings/find_friends_by_name", content = SettingsNavLambda(navController))
    composable("settings/import") { entry ->
        ImportRoute(importNavigator = navController).invoke(entry)
    }
    // {type} must equal an ImportRequest constant name, otherwise ImportTypeRoute draws nothing.
    composable("settings/import/{type}") { entry ->
        ImportTypeRoute(
            viewModel = user.value,
            importSource = importSource,
            navController = navController
        ).invoke(entry)
    }
    // auth: the edit-profile page
    composable(SettingsFragment.Page.EDIT_PROFILE.route) {
        val profileEditor = remember { KoinJavaComponent.get<RegistrationViewModel>(RegistrationViewModel::class.java) }
        EditProfile(profileEditor, user.value)
    }
}
