package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import app.auth2.AuthSubmitViewModel2
import app.auth2.RegistrationViewModel
import com.cytavio.domain.entities.Theme
import settings.AppConfig
import f6.d0_2
import model.User
import app.viewmodel.NotificationSettingsViewModel
import viewmodel.ImportViewModel
import app.viewmodel2.SettingsViewModel

/**
 * Registers every settings destination. Navigation must use these exact route strings, and any
 * renamed route has to change at every navigate call too.
 */
internal fun NavGraphBuilder.SettingsNavGraph(
    viewModel: User,
    items: List<SettingsItem>,
    profile: SettingsViewModel,
    preferences: AppConfig,
    theme: Theme,
    navController: d0_2,
    notifications: NotificationSettingsViewModel,
    onBack: () -> Unit,
    countrySelector: AuthSubmitViewModel2,
    onNavigate: (AuthSubmitViewModel2.Next.FindFriendsByName) -> Unit,
    externalNavController: d0_2,
    profileEditor: RegistrationViewModel,
    feedbackState: MutableState<Boolean>,
    feedbackCallback: SettingsValueSetter,
    importSource: ImportViewModel
) {
    composable("settings/overview") {
        SettingsOverview(
            viewModel,
            items,
            profile,
            preferences,
            theme,
            navController,
            notifications,
            onBack,
            countrySelector
        )
    }
    composable("settings/find_friends") {
        FindFriends(preferences, navController)
    }
    composable(
        "settings/find_friends_external?type={type}",
        deepLinks = listOf(navDeepLink { uriPattern = "cytavio://oauth/.*" })
    ) {
        // The friend search screens navigate through externalNavController rather than
        // navController.
        ExternalFriends(countrySelector, onNavigate, externalNavController)
    }
    composable("settings/find_friends_by_name") {
        FindFriendsByName(externalNavController)
    }
    composable("settings/edit_profile") {
        EditProfile(profileEditor, viewModel)
    }
    composable("settings/push_notifications") {
        PushNotifications(profile, notifications)
    }
    composable("settings/email_notifications") {
        EmailNotifications(viewModel, notifications)
    }
    composable("settings/language") {
        LanguagePicker(preferences, profile, navController)
    }
    composable("settings/country") {
        CountryPicker(preferences, profile, navController)
    }
    // Route objects are rebuilt on every recomposition; they keep no state of their own, only the
    // references passed in here.
    composable("settings/feedback") { entry ->
        FeedbackRoute(
            feedbackState = feedbackState,
            feedbackCallback = feedbackCallback
        ).invoke(entry)
    }
    composable("settings/import") { entry ->
        ImportRoute(importNavigator = navController).invoke(entry)
    }
    // {type} must equal an ImportRequest constant name, otherwise ImportTypeRoute draws nothing.
    composable("settings/import/{type}") { entry ->
        ImportTypeRoute(
            viewModel = viewModel,
            importSource = importSource,
            navController = navController
        ).invoke(entry)
    }
}
