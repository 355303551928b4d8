/*
 * Registers the settings destinations on a navigation graph, each under a fixed settings/ route.
 * Each destination receives the shared view models, state and callbacks its screen needs. Most
 * screens navigate with navController, while the external friend import and find-by-name screens
 * use externalNavController. Two routes take an argument: the optional type query on the external
 * import route and the type path segment on the import route.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import app.auth2.AuthSubmitViewModel2
import app.auth2.RegistrationViewModel
import app.export.ExportParams
import com.cytavio.domain.entities.Theme
import settings.AppConfig
import app.model.User
import app.viewmodel.NotificationSettingsViewModel
import app.viewmodel2.LoadUserMovieDataViewModel
import app.viewmodel2.SettingsViewModel

internal fun NavGraphBuilder.SettingsNavGraph(
    viewModel: User,
    items: List<Pair<String, Boolean>>,
    profile: SettingsViewModel,
    preferences: AppConfig,
    theme: Theme,
    navController: NavHostController,
    notifications: NotificationSettingsViewModel,
    onBack: () -> Unit,
    countrySelector: AuthSubmitViewModel2,
    onNavigate: (ExportParams) -> Unit,
    externalNavController: NavController,
    profileEditor: RegistrationViewModel,
    feedbackState: MutableState<Pair<String, String>>,
    feedbackCallback: (Boolean) -> Unit,
    importSource: LoadUserMovieDataViewModel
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
    ) { entry ->
        ImportRouteContent(countrySelector, onNavigate, externalNavController)(this, entry)
    }
    // Here and on the language route, the content is a prebuilt object passed as the composable
    // lambda rather than an inline block.
    composable("settings/find_friends_by_name", content = SettingsNavLambda(externalNavController))
    composable("settings/edit_profile") {
        EditProfile(profileEditor, viewModel)
    }
    composable("settings/push_notifications") {
        PushNotifications(profile, notifications)
    }
    composable("settings/email_notifications") {
        EmailNotifications(viewModel, notifications)
    }
    composable("settings/language", content = LanguagePickerScreen(preferences, profile, navController))
    composable("settings/country") {
        CountryPicker(preferences, profile, navController)
    }
    // A new route object is built each time this destination recomposes, here and on the two
    // import routes below. Each keeps only the references passed in and forwards them to its
    // screen.
    composable("settings/feedback") { entry ->
        FeedbackRoute(
            feedbackState = feedbackState,
            feedbackCallback = feedbackCallback
        ).invoke(entry)
    }
    composable("settings/import") { entry ->
        ImportRoute(importNavigator = navController).invoke(entry)
    }
    // ImportTypeRoute reads the {type} segment from entry.arguments. A value that matches no
    // ImportRequest entry leaves this destination blank.
    composable("settings/import/{type}") { entry ->
        ImportTypeRoute(
            viewModel = viewModel,
            importSource = importSource,
            navController = navController
        ).invoke(entry)
    }
}
