/*
 * Connects the settings view models and config to three pages. SettingsOverview reads switch
 * states from SettingsViewModel's preferences and passes them to SettingsScreen, together with one
 * handler per row. The handlers send changes back to SettingsViewModel,
 * NotificationSettingsViewModel or the export handler. Each notification page shows a
 * SubscriptionCategorySection for one category, whose changes go to
 * NotificationSettingsViewModel.setSubscriptions. Push kinds come from a stored preference flow,
 * and e-mail kinds from the User.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.auth2.AuthSubmitViewModel2
import app.collections.ExportTypeHandler
import app.collections.NotificationToggleHandler
import app.editprofile.SubscriptionCategorySection
import app.extension.pushSubscriptionTypes
import app.model.DisabledSetting
import app.model.User
import app.viewmodel.NotificationSettingsViewModel
import app.viewmodel2.SettingsViewModel
import com.cytavio.domain.entities.Theme
import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsScreen
import prefs.PreferenceState
import settings.AppConfig

/**
 * The main settings page (settings/overview): the user's rows, the app's preferences and the
 * version lines. A switched-on export account is linked through its sign-in, a switched-off one is
 * unlinked.
 */
@Composable
internal fun SettingsOverview(
    viewModel: User,
    items: List<Pair<String, Boolean>>,
    profile: SettingsViewModel,
    preferences: AppConfig,
    theme: Theme,
    navController: NavController,
    notifications: NotificationSettingsViewModel,
    onBack: () -> Unit,
    countrySelector: AuthSubmitViewModel2,
) {
    // The context is only used for the export handler. It is a key of that handler's remember,
    // along with countrySelector, so a new context builds a new handler.
    val context = LocalContext.current
    // The three switches are observed from these stored preferences, not from config.
    val appPreferences = profile.preferences
    // Each disabled-setting row passes its new switch value to updateSetting under its own
    // DisabledSetting key. The login row just runs onBack.
    SettingsScreen(
        user = viewModel,
        versionNames = items,
        isRandomMovieEnabled = PreferenceState.observe(appPreferences.randomMovieEnabled),
        isAnimationEnabled = PreferenceState.observe(appPreferences.characterAnimationEnabled),
        isTrailerEnabled = PreferenceState.observe(appPreferences.trailerOnRotation),
        country = preferences.country,
        language = preferences.language,
        theme = theme,
        navController = navController,
        onNewsEmailChange = NotificationToggleHandler(notifications),
        onLoginClick = onBack,
        onSeriesEpisodesChange = { profile.updateSetting(DisabledSetting.SERIES_EPISODES, it) },
        onCriticsEventsChange = { profile.updateSetting(DisabledSetting.CRITICS, it) },
        onAnonymousEventsChange = { profile.updateSetting(DisabledSetting.ANONYMOUS_EVENTS, it) },
        onUpdateIsPrivate = profile::updateIsPrivate,
        onThemeChange = profile::setTheme,
        onExportTypeChange = remember(countrySelector, context) { ExportTypeHandler(countrySelector, context) },
    )
}

/** The push notifications page: the device's kinds of push, each with its switch. */
@Composable
internal fun PushNotifications(profile: SettingsViewModel, notifications: NotificationSettingsViewModel) {
    // Holds the stored push kinds, both as a current value and as a flow of later changes.
    val pushTypes = profile.preferences.pushSubscriptionTypes()
    // Starts from the current value, so the first frame shows the stored kinds. Each later
    // emission recomposes the section.
    val subscriptions by pushTypes.flow.collectAsState(pushTypes.value)
    // Changes made on the page go to setSubscriptions under the PUSH category.
    SubscriptionCategorySection(SubscriptionCategory.PUSH, subscriptions, notifications::setSubscriptions)
}

/** The e-mail notifications page: the account's kinds of e-mail, each with its switch. */
@Composable
internal fun EmailNotifications(viewModel: User, notifications: NotificationSettingsViewModel) {
    // The kinds are read straight from the User and are not collected. The page shows a change
    // only when a new User is passed in.
    SubscriptionCategorySection(SubscriptionCategory.EMAIL, viewModel.emailSubscriptionTypes, notifications::setSubscriptions)
}
